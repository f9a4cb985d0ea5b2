/*
 * Wires ForgotPasswordActivity's email field and its back and send buttons from the layout, and
 * clears them again in unbind; the activity's field must be visible in this package for the
 * assignment to compile.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for ForgotPasswordActivity: 1 view field and 2 click handlers. */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View tvBackView;
  private View btSendView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If etEmail is absent or not an EditText, the lookup throws with the quoted description, so a
    // layout change surfaces at bind time.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSend, "method 'btSendClick'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing; target is cleared first, so the
    // check holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
