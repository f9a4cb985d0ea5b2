/*
 * Connects ImageFullActivity's annotated fields and click handler to its layout. The constructor
 * looks up ivImage, pb and tvBack in the given root view, stores the first two in the activity,
 * and routes taps on tvBack through a DebouncingOnClickListener to tvBackClick. unbind reverses
 * this by clearing the fields and the listener, and may run only once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import orem.instanurse.R;

public class ImageFullActivity_ViewBinding implements Unbinder {
  private ImageFullActivity target;

  private View tvBackView;

  @UiThread
  public ImageFullActivity_ViewBinding(ImageFullActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageFullActivity_ViewBinding(final ImageFullActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", PhotoView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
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
    ImageFullActivity target = this.target;
    // target doubles as the bound flag; nulling it below makes a second unbind fail fast instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.pb = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
