package orem.instanurse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

import orem.instanurse.utils.Const;
import orem.instanurse.utils.CustomProgressDialog;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.MyImagePicker;
import orem.instanurse.utils.TinyDB;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * What every screen shares: its context, the store, the progress dialog, screen changes, the
 * event bus, logout and the image picker's result.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public TinyDB tinyDB;
    public CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        tinyDB = new TinyDB(this);
        dialog = new CustomProgressDialog(this);
    }

    /**
     * isBack plays the "going back" transition; clearStack makes the new screen the only one, as
     * after login or logout.
     */
    public void startNewActivity(Class<?> activity, boolean isBack, boolean clearStack) {
        Intent intent = new Intent(mContext, activity);
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        if (isBack) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            Utils.gotoNextActivityAnimation(mContext);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The answer reaches the screen's logoutResult, which clears the store.
     */
    public void logoutUser() {
        EventBus.getDefault().post(new Events.RequestBasic(mContext, Const.requestLogout(mContext)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyImagePicker.REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                EventBus.getDefault().post(new Events.ImagePickerResult(MyImagePicker.getPath(mContext, data.getData())));
            } catch (IOException e) {
                Utils.showMessageDialog(mContext, "", getString(R.string.something_went_wrong), null);
            }
        }
    }
}
