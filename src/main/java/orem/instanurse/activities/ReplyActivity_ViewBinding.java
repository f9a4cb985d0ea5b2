/*
 * Connects ReplyActivity to its layout. The constructor looks up each view by id, stores it into
 * the activity's fields, and hooks eight clickable views to the activity's click methods through
 * DebouncingOnClickListener. unbind undoes this by clearing the activity's fields and every
 * listener, and it may run only once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class ReplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ReplyActivity target;

  /**
   * These view references exist only so unbind can detach the listeners.
   */
  private View ivImageView;
  private View ivAudioView;
  private View ivRecordingView;
  private View ivPlayView;
  private View ivPauseView;
  private View llPremiumView;
  private View tvBackView;
  private View btSubmitView;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must be
    // set first, as ReplyActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when a view is missing or has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvQueryTitle = Utils.findRequiredViewAsType(source, R.id.tvQueryTitle, "field 'tvQueryTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast, so the
    // stored field and the listener share the same view.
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
    // llAttachment has no click method, so it is only assigned.
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llPremium, "field 'llPremium' and method 'llPremiumClick'");
    target.llPremium = Utils.castView(view, R.id.llPremium, "field 'llPremium'", LinearLayout.class);
    llPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPremiumClick();
      }
    });
    // tvBack and btSubmit are only click targets, so they are found but neither cast nor stored in
    // the activity.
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
    // The debouncing listener drops a click that closely follows another, which helps keep a quick
    // double tap from posting the reply twice.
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
    // The target is copied and this.target cleared before anything else, so a second unbind throws
    // IllegalStateException.
    ReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds none of its views.
    target.tvTitle = null;
    target.tvUsername = null;
    target.tvQueryTitle = null;
    target.tvDes = null;
    target.etReply = null;
    target.ivImage = null;
    target.ivAudio = null;
    target.ivRecording = null;
    target.ivPlay = null;
    target.ivPause = null;
    target.llAttachment = null;
    target.llPremium = null;

    // Removing each listener cuts the link from the view back to this binding and to the activity.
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
    llPremiumView.setOnClickListener(null);
    llPremiumView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
