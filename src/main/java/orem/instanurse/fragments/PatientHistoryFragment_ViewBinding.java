/*
 * Sets PatientHistoryFragment's recyclerView from the inflated view when bound and sets it back to
 * null on unbind, which may run once per binding.
 */
package orem.instanurse.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for PatientHistoryFragment: 1 view field. */
public class PatientHistoryFragment_ViewBinding implements Unbinder {
  private PatientHistoryFragment target;

  @UiThread
  public PatientHistoryFragment_ViewBinding(PatientHistoryFragment target, View source) {
    this.target = target;

    // Fails at bind time when the layout has no recyclerView of this type, rather than leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientHistoryFragment target = this.target;
    // Target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
