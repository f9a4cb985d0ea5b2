/*
 * Fills NurseMainActivity's drawer, navigation view and toolbar fields from its layout and nulls
 * them in unbind; with no click handlers it keeps no view fields of its own.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for NurseMainActivity: 3 view fields. */
public class NurseMainActivity_ViewBinding implements Unbinder {
  private NurseMainActivity target;

  @UiThread
  public NurseMainActivity_ViewBinding(NurseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NurseMainActivity_ViewBinding(NurseMainActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so a layout whose drawer_layout id is not a
    // DrawerLayout fails here instead of at first use.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseMainActivity target = this.target;
    // After unbind the activity's three fields are null, so code using them must not run
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigationView = null;
    target.toolbar = null;
  }
}
