/*
 * Binds a QueryRepliesAdapter.Holder to the views of one reply row, and later detaches them. The
 * constructor looks up fifteen views in the given source view by resource id and stores each one
 * in the matching holder field. unbind nulls those same fields and drops the holder reference.
 * Because findRequiredViewAsType throws when a view is absent or is not of the requested class,
 * the row layout must contain every id used here, each with the widget class declared for it. Only
 * one unbind call is allowed per binding.
 */
package orem.instanurse.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import orem.instanurse.R;

public class QueryRepliesAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private QueryRepliesAdapter.Holder target;

  @UiThread
  public QueryRepliesAdapter$Holder_ViewBinding(QueryRepliesAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the lookup fails, so a
    // broken layout points straight at the field.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tvOtherName, "field 'tvOtherName'", TextView.class);
    target.tvOtherReply = Utils.findRequiredViewAsType(source, R.id.tvOtherReply, "field 'tvOtherReply'", TextView.class);
    target.llOtherAttachment = Utils.findRequiredViewAsType(source, R.id.llOtherAttachment, "field 'llOtherAttachment'", LinearLayout.class);
    target.ivOtherImage = Utils.findRequiredViewAsType(source, R.id.ivOtherImage, "field 'ivOtherImage'", ImageView.class);
    target.ivOtherPlay = Utils.findRequiredViewAsType(source, R.id.ivOtherPlay, "field 'ivOtherPlay'", ImageView.class);
    target.ivOtherPause = Utils.findRequiredViewAsType(source, R.id.ivOtherPause, "field 'ivOtherPause'", ImageView.class);
    target.ivOtherIcon = Utils.findRequiredViewAsType(source, R.id.ivOtherIcon, "field 'ivOtherIcon'", ImageView.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.llMy, "field 'llMy'", LinearLayout.class);
    target.tvMyReply = Utils.findRequiredViewAsType(source, R.id.tvMyReply, "field 'tvMyReply'", TextView.class);
    target.llMyAttachment = Utils.findRequiredViewAsType(source, R.id.llMyAttachment, "field 'llMyAttachment'", LinearLayout.class);
    target.ivMyImage = Utils.findRequiredViewAsType(source, R.id.ivMyImage, "field 'ivMyImage'", ImageView.class);
    target.ivMyPlay = Utils.findRequiredViewAsType(source, R.id.ivMyPlay, "field 'ivMyPlay'", ImageView.class);
    target.ivMyPause = Utils.findRequiredViewAsType(source, R.id.ivMyPause, "field 'ivMyPause'", ImageView.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.ivMyIcon, "field 'ivMyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder to a local first, so its fields can still be cleared after this.target is
    // set to null.
    QueryRepliesAdapter.Holder target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOther = null;
    target.tvOtherName = null;
    target.tvOtherReply = null;
    target.llOtherAttachment = null;
    target.ivOtherImage = null;
    target.ivOtherPlay = null;
    target.ivOtherPause = null;
    target.ivOtherIcon = null;
    target.llMy = null;
    target.tvMyReply = null;
    target.llMyAttachment = null;
    target.ivMyImage = null;
    target.ivMyPlay = null;
    target.ivMyPause = null;
    target.ivMyIcon = null;
  }
}
