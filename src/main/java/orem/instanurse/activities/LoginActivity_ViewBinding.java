/*
 * Looks up LoginActivity's email and password fields and routes taps on the login button, the
 * new-account link and the forgot-password link to the activity's three handlers; unbind reverses
 * every step so the views stop referencing the activity.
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

/** ButterKnife binding for LoginActivity: 2 view fields and 3 click handlers. */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btLoginView;
  private View tvNewAccountView;
  private View tvForgotPasswordView;

  /**
   * Binds against the whole window, so the ids can sit anywhere in the activity's content; the
   * layout must already be set or the required lookups throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'btLoginClick'");
    btLoginView = view;
    // Each button gets its own listener capturing the final target; the view is also stored so
    // unbind can remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewAccount, "method 'tvNewAccountClick'");
    tvNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'tvForgotPasswordClick'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgotPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws IllegalStateException; the activity must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;

    // Removing the listeners drops their captured reference to the activity; the stored view
    // fields are then cleared too.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvNewAccountView.setOnClickListener(null);
    tvNewAccountView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
