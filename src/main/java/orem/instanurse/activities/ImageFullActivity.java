/*
 * Displays one image full screen in a zoomable PhotoView, taking its URL from tinyDB under
 * Const.SELECTED_IMAGE rather than from the launching intent. onCreate binds the views and calls
 * iniUI, which hands the URL to Glide with a custom target. The progress bar stays visible until
 * Glide reports either success or failure, and the back control just calls onBackPressed.
 */
package orem.instanurse.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.utils.Const;

/**
 * This class will load the full image when user click on any of the image of the profile
 */
public class ImageFullActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    PhotoView ivImage;
    @BindView(R.id.pb)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full);
        ButterKnife.bind(this);
        iniUI();
    }

    /**
     * Get the image path and load it from the server
     */
    public void iniUI() {
        // The key is read on each onCreate, so the image shown is whichever URL was last stored
        // under it before this screen opened.
        String url = tinyDB.getString(Const.SELECTED_IMAGE);
        // A SimpleTarget is used instead of loading straight into the view so the progress bar can
        // be hidden exactly when the drawable is ready.
        Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                pb.setVisibility(View.GONE);
                ivImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the spinner is hidden and no error image is set, so the
                // PhotoView stays empty.
                super.onLoadFailed(errorDrawable);
                pb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Return to previous screen
     */
    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }
}
