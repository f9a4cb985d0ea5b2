/*
 * Lets a new user choose to register as a patient or a nurse. The choice is stored in tinyDB under
 * Const.USER_TYPE, and then RegisterActivity opens; back returns to the previous screen.
 */
package orem.instanurse.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.utils.Const;

public class SelectRoleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.llPatient)
    public void llPatientClick() {
        // The type is saved before RegisterActivity starts, so it is already stored when that
        // screen opens.
        tinyDB.putString(Const.USER_TYPE, Const.USER_PATIENT);
        startNewActivity(RegisterActivity.class, false, false);
    }

    @OnClick(R.id.llNurse)
    public void llNurseClick() {
        tinyDB.putString(Const.USER_TYPE, Const.USER_NURSE);
        startNewActivity(RegisterActivity.class, false, false);
    }

}
