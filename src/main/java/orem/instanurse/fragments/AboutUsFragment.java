/*
 * Inflates the shared fragment_text layout and fills its tvText with the about-us string resource;
 * nothing else in the screen changes after creation.
 */
package orem.instanurse.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import orem.instanurse.BaseFragment;
import orem.instanurse.R;

/**
 * Shows the about-us text.
 */
public class AboutUsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_text, container, false);
        ((TextView) v.findViewById(R.id.tvText)).setText(R.string.about_us_text);
        return v;
    }
}
