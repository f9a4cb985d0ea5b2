/*
 * Binds QueryDetailActivity's annotated view fields and click methods to the views of the given
 * root and undoes that in unbind. The constructor looks up each required view by id and casts it
 * where a field needs it. It keeps each clickable view so unbind can remove its listener. Each
 * listener forwards to the matching activity method, and unbind clears everything and may run only
 * once.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class QueryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and checked there to detect a second unbind.
   */
  private QueryDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The resolve and unresolve
   * buttons have no activity field, so these are their only references.
   */
  private View tvBackView;
  private View ivImageView;
  private View ivPlayView;
  private View ivPauseView;
  private View btReplyView;
  private View btResolvedView;
  private View btUnResolvedView;

  @UiThread
  public QueryDetailActivity_ViewBinding(QueryDetailActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryDetailActivity_ViewBinding(final QueryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, using the quoted description in the message,
    // so a layout missing any of these views fails at bind time.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBackClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls tvBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBackClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQueryTitle = Utils.findRequiredViewAsType(source, R.id.tvQueryTitle, "field 'tvQueryTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'ivImageClick'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivImageClick();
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
    view = Utils.findRequiredView(source, R.id.btReply, "field 'btReply' and method 'btReplyClick'");
    target.btReply = Utils.castView(view, R.id.btReply, "field 'btReply'", Button.class);
    btReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btReplyClick();
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btResolved, "method 'btResolvedClick'");
    btResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btResolvedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btUnResolved, "method 'btUnResolvedClick'");
    btUnResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btUnResolvedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryDetailActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure in the cleanup below still marks the bindings as gone.
    this.target = null;

    target.swipeRefresh = null;
    target.scrollView = null;
    target.llBottomBar = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvQueryTitle = null;
    target.tvCategory = null;
    target.tvDes = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.llAttachment = null;
    target.ivImage = null;
    target.ivPlay = null;
    target.ivPause = null;
    target.btReply = null;

    // Removing the listeners stops these views from holding references back to the activity after
    // unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    btReplyView.setOnClickListener(null);
    btReplyView = null;
    btResolvedView.setOnClickListener(null);
    btResolvedView = null;
    btUnResolvedView.setOnClickListener(null);
    btUnResolvedView = null;
  }
}
