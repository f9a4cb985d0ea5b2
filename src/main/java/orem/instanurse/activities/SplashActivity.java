/*
 * Routes at launch by the stored user: none goes to login, a nurse to the nurse home and any other
 * user type to the call screen.
 */
package orem.instanurse.activities;

import android.os.Bundle;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;

/**
 * The launcher: a stored user goes to their role's first screen, anyone else to login.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Every branch clears the stack, so back never returns here; a stored user's userType must
        // be non-null for the nurse check.
        UserPOJO.Data user = Const.getLoggedInUser(mContext);
        if (user == null) {
            startNewActivity(LoginActivity.class, false, true);
        } else if (user.User.userType.equals(Const.USER_NURSE)) {
            startNewActivity(NurseMainActivity.class, false, true);
        } else {
            startNewActivity(CallActivity.class, false, true);
        }
    }
}
