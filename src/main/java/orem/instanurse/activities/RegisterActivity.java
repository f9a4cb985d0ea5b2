/*
 * Collects the registration form, checks it field by field, and posts a register request through
 * EventBus once every check passes. The request carries the form text plus the user type read from
 * tinyDB under Const.USER_TYPE. A GetUserData result, received only between onResume and onStop,
 * shows a success dialog whose button opens LoginActivity.
 */
package orem.instanurse.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
 * Register a new user
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.tvTerms)
    TextView tvTerms;

    /**
     * *******************Theme- UI Works
     */

    // UI changes
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        iniUI();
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

    // ini UI
    public void iniUI() {
        // Html.fromHtml renders the markup held in the terms string resource.
        tvTerms.setText(Html.fromHtml(getString(R.string.accept_terms_text)));
        Utils.setTextWatcherWithSpace(etFirstName, etLastName);
        Utils.setTextWatcherWithoutSpace(etEmail, etPassword, etConfirmPassword);
    }

    /**
     * *******************All Click Events
     */

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tvLogin)
    public void tvLoginClick() {
        startNewActivity(LoginActivity.class, true, true);
    }

    @OnClick(R.id.btSignUp)
    public void btSignUpClick() {
        // Nothing is sent unless checkValidation returns true; the keyboard is hidden first so the
        // result dialog isn't covered.
        if (checkValidation()) {
            Utils.hideKeyboard(mContext, getCurrentFocus());
            Call<UserPOJO> call = Const.requestRegister(etFirstName.getText().toString(),
                    etLastName.getText().toString(),
                    etEmail.getText().toString(),
                    etPassword.getText().toString(),
                    etPhone.getText().toString(),
                    tinyDB.getString(Const.USER_TYPE));
            // The call object is built here but run by the RequestUser subscriber; its answer
            // arrives in registerResult.
            EventBus.getDefault().post(new Events.RequestUser(mContext, call));
        }
    }

    @OnClick(R.id.tvTerms)
    public void tvTermsClick() {
        startNewActivity(TermsActivity.class, false, false);
    }

    /**
     * *******************Result getters
     */
    @Subscribe
    public void registerResult(Events.GetUserData data) {
        // Any GetUserData event received while this screen is registered is treated as a
        // successful registration.
        Utils.showMessageDialog(mContext, "", getString(R.string.register_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startNewActivity(LoginActivity.class, true, true);
            }
        });
    }

    /**
     * *******************All Validations
     */

    public boolean checkValidation() {
        // Checks run in form order and stop at the first failure, which shows its own message;
        // flag turns true only when all pass.
        boolean flag = false;
        if (etFirstName.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_your_firstname), null);
        } else if (etLastName.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_your_lastname), null);
        } else if (!Utils.isEmailValid(etEmail.getText().toString())) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_email), null);
        } else if (etPassword.getText().length() < 6) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_min_6_digits_password), null);
        } else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            Utils.showMessageDialog(mContext, "", getString(R.string.password_not_matched), null);
        } else if (etPhone.getText().length() < 10) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_number), null);
        } else if (!cbTerms.isChecked()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.please_accept_terms), null);
        } else {
            flag = true;
        }
        return flag;
    }
}
