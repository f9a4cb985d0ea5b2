/*
 * Inflates the shared fragment_text layout and sets its tvText to the privacy policy string
 * resource; the view is built once and not updated.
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
 * Shows the privacy policy text.
 */
public class PrivacyPolicyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to container itself.
        View v = inflater.inflate(R.layout.fragment_text, container, false);
        ((TextView) v.findViewById(R.id.tvText)).setText(R.string.privacy_policy_text);
        return v;
    }
}
