/*
 * Changes the user's password. The form checks the old, new and confirmation fields on the device,
 * then posts a Retrofit change-password call on the default EventBus. A success dialog appears
 * when a basic result event arrives, and closing it leaves the screen. The screen subscribes from
 * onResume until onDestroy.
 */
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.etOldPass)
    EditText etOldPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.etConfirmPass)
    EditText etConfirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        Utils.setTextWatcherWithoutSpace(etOldPass, etNewPass, etConfirmPass);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Event handlers become active from the first resume; they are unregistered only in
        // onDestroy.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btSend)
    public void btSendClick() {
        // Checks run in order and the first failure shows its message: old password present, new
        // password at least 6 characters, confirmation equal to the new password.
        if (etOldPass.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_old_password), null);
        } else if (etNewPass.getText().length() < 6) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_min_6_digits_password), null);
        } else if (!etConfirmPass.getText().toString().equals(etNewPass.getText().toString())) {
            Utils.showMessageDialog(mContext, "", getString(R.string.password_not_matched), null);
        } else {
            Utils.hideKeyboard(mContext, dialog.getCurrentFocus());
            dialog.dismiss();
            Call<BasicPOJO> call = Const.requestChangePassword(mContext, etOldPass.getText().toString(), etNewPass.getText().toString());
            EventBus.getDefault().post(new Events.RequestBasic(mContext, call));
        }
    }

    @Subscribe
    public void changePasswordResult(Events.GetBasicData data) {
        // Pressing the dialog button returns to the previous screen.
        Utils.showMessageDialog(mContext, "", getString(R.string.password_change_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }
}
