package orem.instanurse.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;

/**
 * Shown to a patient after login: call the contact number, or skip to the app.
 */
public class CallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    @OnClick(R.id.btContact)
    public void btContactClick() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_number))));
    }

    @OnClick(R.id.btSkip)
    public void btSkipClick() {
        startNewActivity(PatientMainActivity.class, false, true);
    }
}
