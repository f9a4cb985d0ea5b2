// Stand-in for the PhotoView zoomable image view: a plain ImageView, no zoom (not the real library).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that can be inflated from a layout. */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
