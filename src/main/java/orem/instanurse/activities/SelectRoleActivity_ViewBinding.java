/*
 * Hooks the back, patient and nurse views of SelectRoleActivity to its three click methods through
 * debouncing listeners. The views are kept only so unbind can detach those listeners.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  private View tvBackView;
  private View llPatientView;
  private View llNurseView;

  @UiThread
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    // Lookups start from the decor view, so the activity's content view must be set before
    // binding, as SelectRoleActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoleActivity_ViewBinding(final SelectRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPatient, "method 'llPatientClick'");
    llPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPatientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNurse, "method 'llNurseClick'");
    llNurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llNurseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The activity has no bound view fields, so only the three listeners need removing.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llPatientView.setOnClickListener(null);
    llPatientView = null;
    llNurseView.setOnClickListener(null);
    llNurseView = null;
  }
}
