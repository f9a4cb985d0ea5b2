/*
 * Connects PaymentActivity to its card entry widget and amount label, and sends taps on back and
 * make-payment to the activity; unbind clears both fields and detaches both listeners.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import orem.instanurse.R;

/** ButterKnife binding for PaymentActivity: 2 view fields and 2 click handlers. */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View tvBackView;
  private View btMakePaymentView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The card widget is a library view, so the layout must hold a CardInputWidget at
    // card_input_widget or the typed lookup throws.
    target.card_input_widget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'card_input_widget'", CardInputWidget.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btMakePayment, "method 'btMakePaymentClick'");
    btMakePaymentView = view;
    // A quick second tap on make-payment is dropped by the debouncing listener, so
    // btMakePaymentClick runs once for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btMakePaymentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Unbinding twice throws; the activity's field references go to null, so the card widget must
    // not be read after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_input_widget = null;
    target.tvAmount = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btMakePaymentView.setOnClickListener(null);
    btMakePaymentView = null;
  }
}
