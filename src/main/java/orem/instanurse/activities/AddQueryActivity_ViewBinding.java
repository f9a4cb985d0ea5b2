/*
 * Binds AddQueryActivity's views and click handlers. It finds each required view under the given
 * root, casts it and stores it in the activity's fields, and gives eight views a debouncing click
 * listener that forwards to the activity's handler methods. The root is the window's decor view
 * when only the activity is passed. unbind reverses this by clearing the activity's view fields
 * and removing every listener; the binder can be unbound only once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class AddQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already gone.
   */
  private AddQueryActivity target;

  /**
   * This reference and the other view references below are kept so that unbind can detach their
   * click listeners.
   */
  private View llPremiumView;

  private View ivImageView;

  private View ivAudioView;

  private View ivRecordingView;

  private View ivPlayView;

  private View ivPauseView;

  private View tvBackView;

  private View btSubmitView;

  @UiThread
  public AddQueryActivity_ViewBinding(AddQueryActivity target) {
    // The activity's whole window is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQueryActivity_ViewBinding(final AddQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.llPremium, "field 'llPremium' and method 'llPremiumClick'");
    target.llPremium = Utils.castView(view, R.id.llPremium, "field 'llPremium'", LinearLayout.class);
    llPremiumView = view;
    // Rapid repeat taps are filtered by the debouncing listener before the activity handler is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPremiumClick();
      }
    });
    // These views get no click handler, so they are only looked up, cast and assigned.
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etAddQuery = Utils.findRequiredViewAsType(source, R.id.etAddQuery, "field 'etAddQuery'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'ivImageClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio' and method 'ivAudioClick'");
    target.ivAudio = Utils.castView(view, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRecording, "field 'ivRecording' and method 'ivRecordingClick'");
    target.ivRecording = Utils.castView(view, R.id.ivRecording, "field 'ivRecording'", ImageView.class);
    ivRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRecordingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'ivPlayClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPause, "field 'ivPause' and method 'ivPauseClick'");
    target.ivPause = Utils.castView(view, R.id.ivPause, "field 'ivPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPauseClick();
      }
    });
    // Back and submit are only click targets, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "method 'btSubmitClick'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQueryActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the view tree.
    target.llPremium = null;
    target.llAttachment = null;
    target.spCategory = null;
    target.etTitle = null;
    target.etAddQuery = null;
    target.scrollView = null;
    target.ivImage = null;
    target.ivAudio = null;
    target.ivRecording = null;
    target.ivPlay = null;
    target.ivPause = null;

    // Listeners are detached before the references go, so the views no longer call into the
    // activity.
    llPremiumView.setOnClickListener(null);
    llPremiumView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    ivRecordingView.setOnClickListener(null);
    ivRecordingView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
