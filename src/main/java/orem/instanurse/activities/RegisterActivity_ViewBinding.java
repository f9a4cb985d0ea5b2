/*
 * Connects RegisterActivity's sign-up form (names, email, phone, both password fields, the terms
 * checkbox and terms link) and routes taps on the terms link, back, login link and sign-up button
 * to the activity. The terms link is both a field and a click target; the rest are one or the
 * other. unbind nulls all eight fields and detaches all four listeners.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for RegisterActivity: 8 view fields and 4 click handlers. */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared mark.
   */
  private RegisterActivity target;

  private View tvBackView;
  private View tvLoginView;
  private View btSignUpView;
  private View tvTermsView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // The checkbox is only read, never clicked through this binding, so it gets a field but no
    // listener.
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    // tvTerms is found once and cast to TextView, so the field and the listener sit on the same
    // view.
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'tvTermsClick'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLoginClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginClick();
      }
    });
    // Sign-up goes through the debouncing listener, so two fast taps call btSignUpClick once.
    view = Utils.findRequiredView(source, R.id.btSignUp, "method 'btSignUpClick'");
    btSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSignUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws IllegalStateException, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etPhone = null;
    target.etConfirmPassword = null;
    target.cbTerms = null;
    target.tvTerms = null;

    // Detaching the listeners matters because each one captured the final target, which would
    // otherwise stay reachable from the views.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btSignUpView.setOnClickListener(null);
    btSignUpView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
  }
}
