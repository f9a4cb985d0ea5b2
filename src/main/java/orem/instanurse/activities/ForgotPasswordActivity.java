package orem.instanurse.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * This class will send the request to reset the password on the server
 */
public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.etEmail)
    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        Utils.setTextWatcherWithoutSpace(etEmail);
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
     * Return to previous screen
     */
    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    /**
     * Validate the form and send request to the server
     */
    @OnClick(R.id.btSend)
    public void btSendClick() {
        if (!Utils.isEmailValid(etEmail.getText().toString())) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_email), null);
        } else {
            Utils.hideKeyboard(mContext, getCurrentFocus());
            Call<BasicPOJO> call = Const.requestForgotPassword(etEmail.getText().toString());
            EventBus.getDefault().post(new Events.RequestBasic(mContext, call));
        }
    }

    /**
     * This method gets called when the forgot password request has been answered by the server.
     * Showing a success message and finish the screen
     *
     * @param data BasicPOJO data
     */
    @Subscribe
    public void forgotPasswordResult(Events.GetBasicData data) {
        Utils.showMessageDialog(mContext, "", getString(R.string.forgot_password_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }
}
