/*
 * Connects ProfileActivity's avatar, logo, name, email and phone fields, scroll view and premium
 * button from its layout, and routes six taps to the activity. Four views are both a field and a
 * click target, so they are found once and cast; the others are either a field or a click target
 * only. unbind nulls the fields, detaches every listener and may run once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for ProfileActivity: 10 view fields and 6 click handlers. */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Each of these holds a clicked view so unbind can remove its listener, whether or not the
   * activity also keeps a field for it.
   */
  private View btChangePasswordView;
  private View btGoPremiumView;
  private View tvBackView;
  private View ivProfileView;
  private View ivEditView;
  private View ivUpdateView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same object gets the field and the
    // listener; a wrong type for ivProfile fails in castView with the field's description.
    view = Utils.findRequiredView(source, R.id.ivProfile, "field 'ivProfile' and method 'ivProfileClick'");
    target.ivProfile = Utils.castView(view, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    ivProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivProfileClick();
      }
    });
    // Plain fields with no click handler are fetched with a typed lookup in one step.
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rlLogo, "field 'rlLogo'", RelativeLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'ivEditClick'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivEditClick();
      }
    });
    // ivUpdate follows the same find-then-cast order as ivEdit, each with its own listener and
    // stored view.
    view = Utils.findRequiredView(source, R.id.ivUpdate, "field 'ivUpdate' and method 'ivUpdateClick'");
    target.ivUpdate = Utils.castView(view, R.id.ivUpdate, "field 'ivUpdate'", ImageView.class);
    ivUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivUpdateClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The cast is to Button, not just View, because the activity keeps btGoPremium as a Button
    // field.
    view = Utils.findRequiredView(source, R.id.btGoPremium, "field 'btGoPremium' and method 'btGoPremiumClick'");
    target.btGoPremium = Utils.castView(view, R.id.btGoPremium, "field 'btGoPremium'", Button.class);
    btGoPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btGoPremiumClick();
      }
    });
    // The change-password button and back link are click-only, so the activity holds no field for
    // them and only the stored view reaches them in unbind.
    view = Utils.findRequiredView(source, R.id.btChangePassword, "method 'btChangePasswordClick'");
    btChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btChangePasswordClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are detached; the stored views above still reach the
    // listeners, so this order is harmless.
    target.ivProfile = null;
    target.rlLogo = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.ivEdit = null;
    target.ivUpdate = null;
    target.scrollView = null;
    target.btGoPremium = null;

    btChangePasswordView.setOnClickListener(null);
    btChangePasswordView = null;
    btGoPremiumView.setOnClickListener(null);
    btGoPremiumView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivProfileView.setOnClickListener(null);
    ivProfileView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
  }
}
