// Stand-in for the Google Mobile Ads banner view: shows a grey "Ad" placeholder, fetches nothing (not the real library).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner slot; loadAd shows a local placeholder instead of a network ad. */
public class AdView extends FrameLayout {
    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the placeholder banner (once; later calls keep the same one). */
    public void loadAd(AdRequest request) {
        if (placeholder != null) return;
        placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setGravity(Gravity.CENTER);
        int h = (int) (50 * getResources().getDisplayMetrics().density);
        addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
    }
}
