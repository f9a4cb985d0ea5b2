/*
 * Binds TermsActivity's title label and web view and sends taps on the back link to tvBackClick;
 * unbind nulls both fields and removes the one listener.
 */
package orem.instanurse.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import orem.instanurse.R;

/** ButterKnife binding for TermsActivity: 2 view fields and 1 click handler. */
public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  private View tvBackView;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view at the webView id must be an android.webkit.WebView, or the typed lookup throws
    // with the field's description.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'tvBackClick'");
    tvBackView = view;
    // A debouncing listener, so a rapid double tap on back calls tvBackClick once.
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
    TermsActivity target = this.target;
    // Unbind may run once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
