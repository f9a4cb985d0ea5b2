/*
 * Binds PatientHomeFragment's list, ad and add-new row from its inflated view and sends taps on
 * that row to llAddNewClick. The row view is also kept here so unbind can detach its listener.
 * unbind nulls every bound field and may run only once.
 */
package orem.instanurse.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import orem.instanurse.R;

/** ButterKnife binding for PatientHomeFragment: 3 view fields and 1 click handler. */
public class PatientHomeFragment_ViewBinding implements Unbinder {
  private PatientHomeFragment target;

  private View llAddNewOuterView;

  @UiThread
  public PatientHomeFragment_ViewBinding(final PatientHomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // Looked up once as a plain View so the same object fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.llAddNewOuter, "field 'llAddNewOuter' and method 'llAddNewClick'");
    target.llAddNewOuter = Utils.castView(view, R.id.llAddNewOuter, "field 'llAddNewOuter'", LinearLayout.class);
    // Kept apart from the fragment's field so unbind can still reach the row after nulling that
    // field.
    llAddNewOuterView = view;
    // DebouncingOnClickListener ignores further taps until the main thread's next turn, so a fast
    // double tap calls llAddNewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llAddNewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.adView = null;
    target.llAddNewOuter = null;

    // Detaching the listener drops its reference to target, which would otherwise outlive the
    // unbind.
    llAddNewOuterView.setOnClickListener(null);
    llAddNewOuterView = null;
  }
}
