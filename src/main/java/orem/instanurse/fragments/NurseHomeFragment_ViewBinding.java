/*
 * Sets NurseHomeFragment's recyclerView and adView from the inflated view when bound and nulls
 * both again on unbind. Both lookups are required, so a layout missing either view fails at bind
 * time.
 */
package orem.instanurse.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import orem.instanurse.R;

/** ButterKnife binding for NurseHomeFragment: 2 view fields. */
public class NurseHomeFragment_ViewBinding implements Unbinder {
  private NurseHomeFragment target;

  @UiThread
  public NurseHomeFragment_ViewBinding(NurseHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Must resolve to an AdView; any other view type under adView fails here.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again.
    this.target = null;

    target.recyclerView = null;
    target.adView = null;
  }
}
