/*
 * Binds two click targets in CallActivity, btContact and btSkip, to that activity's btContactClick
 * and btSkipClick methods. It finds each view under the window's decor view and gives it a
 * debouncing listener. unbind removes both listeners and may run only once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class CallActivity_ViewBinding implements Unbinder {
  private CallActivity target;

  /**
   * Both view references are kept only so that unbind can remove their listeners.
   */
  private View btContactView;

  private View btSkipView;

  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btContact, "method 'btContactClick'");
    btContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSkip, "method 'btSkipClick'");
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSkipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btContactView.setOnClickListener(null);
    btContactView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
