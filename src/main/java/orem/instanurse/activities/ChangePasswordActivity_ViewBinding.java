/*
 * Connects ChangePasswordActivity to its layout: the one-argument constructor uses the window's
 * decor view as the root, the two-argument one looks up the three password fields and hooks the
 * back and send buttons to the activity's methods, and unbind undoes all of it once.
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

/** ButterKnife binding for ChangePasswordActivity: 3 view fields and 2 click handlers. */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ChangePasswordActivity target;

  /**
   * The clicked views are kept here because the activity holds no field for them, and unbind needs
   * them to detach the listeners.
   */
  private View tvBackView;
  private View btSendView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.etConfirmPass = Utils.findRequiredViewAsType(source, R.id.etConfirmPass, "field 'etConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a double tap calls tvBackClick once.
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPass = null;
    target.etNewPass = null;
    target.etConfirmPass = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
