/*
 * Collects email and password, checks them locally, then hands a Retrofit call built by
 * Const.requestLogin to the event bus as a RequestUser event instead of executing it here. The
 * reply comes back as a GetUserData event to loginResult, which stores the user through Const and
 * opens the nurse home or CallActivity by user type. Two text links open the sign-up role screen
 * and the forgot-password screen.
 */
package orem.instanurse.activities;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * This class calls the login service for taking access to the application
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    /**
     * Login service is called
     */
    @OnClick(R.id.btLogin)
    public void btLoginClick() {
        // Checks run in order and stop at the first failure, so an invalid email is reported even
        // when the password is also too short.
        if (!Utils.isEmailValid(etEmail.getText().toString())) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_email), null);
        } else if (etPassword.getText().length() < 6) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_min_6_digits_password), null);
        } else {
            Utils.hideKeyboard(mContext, getCurrentFocus());
            Call<UserPOJO> call = Const.requestLogin(etEmail.getText().toString(), etPassword.getText().toString());
            EventBus.getDefault().post(new Events.RequestUser(mContext, call));
        }
    }

    /**
     * Go to create new account page
     */
    @OnClick(R.id.tvNewAccount)
    public void tvNewAccountClick() {
        startNewActivity(SelectRoleActivity.class, false, false);
    }

    /**
     * Go to forgot password page
     */
    @OnClick(R.id.tvForgotPassword)
    public void tvForgotPasswordClick() {
        startNewActivity(ForgotPasswordActivity.class, false, false);
    }

    /**
     * Receive the user information and saved as object for later use
     *
     * @param data UserPOJO data all user information
     */
    @Subscribe
    public void loginResult(Events.GetUserData data) {
        // The user is saved first and then read back through Const, so the branch uses the stored
        // copy; any userType not equal to Const.USER_NURSE goes to CallActivity.
        Const.setLoggedInUser(mContext, data.getData().data);
        if (Const.getLoggedInUser(mContext).User.userType.equals(Const.USER_NURSE))
            startNewActivity(NurseMainActivity.class, false, true);
        else
            startNewActivity(CallActivity.class, false, true);
    }
}
