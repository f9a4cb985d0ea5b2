/*
 * Shows the logged-in user's profile and lets it be edited. It fetches the profile on create, then
 * fills a read-only form from the stored user. The edit button unlocks the name and phone fields
 * and the photo picker. The update button validates the fields and sends them with any picked
 * image path. Every profile answer arrives as a GetUserData event: it is saved as the stored user
 * and refills the form, which also resets the edit state.
 */
package orem.instanurse.activities;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.MyImagePicker;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.rlLogo)
    RelativeLayout rlLogo;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btGoPremium)
    Button btGoPremium;

    /**
     * isEdit gates the photo picker. isUpdate tells an update answer apart from the first fetch,
     * so only an update shows the success dialog. imagePath stays empty until an image is picked.
     * setData resets all three.
     */
    boolean isEdit = false;
    boolean isUpdate = false;
    String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        iniUI();
        getProfile();
    }

    public void iniUI() {
        Utils.setTextWatcherWithSpace(etFirstName, etLastName);
        Utils.setTextWatcherWithoutSpace(etEmail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        // Hides the premium button when the stored user has a plan. This check runs on every
        // resume, so it catches a payment made on PaymentActivity.
        if (Const.getLoggedInUser(mContext).UserPlan.id != null) {
            btGoPremium.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @OnClick(R.id.btChangePassword)
    public void btChangePasswordClick() {
        Utils.hideKeyboard(mContext, getCurrentFocus());
        startNewActivity(ChangePasswordActivity.class, false, false);
    }

    @OnClick(R.id.btGoPremium)
    public void btGoPremiumClick() {
        // Unregisters before opening PaymentActivity. The payment answer is a GetUserData event,
        // and this screen's profileResult would otherwise handle it too. onResume registers again
        // on return.
        unRegisterEventBus();
        Utils.hideKeyboard(mContext, getCurrentFocus());
        startNewActivity(PaymentActivity.class, false, false);
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivProfile)
    public void ivProfileClick() {
        if (isEdit) {
            MyImagePicker.selectImage(mContext);
        }
    }

    @OnClick(R.id.ivEdit)
    public void ivEditClick() {
        isEdit = true;
        etFirstName.setEnabled(true);
        etLastName.setEnabled(true);
        etPhone.setEnabled(true);
        ivEdit.setVisibility(View.GONE);
        ivUpdate.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivUpdate)
    public void ivUpdateClick() {
        if (checkValidation()) {
            // The flag is set before the request is posted, so the answer that follows is treated
            // as an update.
            isUpdate = true;
            Utils.hideKeyboard(mContext, getCurrentFocus());
            Call<UserPOJO> call = Const.requestUpdateProfile(mContext,
                    etFirstName.getText().toString(),
                    etLastName.getText().toString(),
                    etPhone.getText().toString(),
                    imagePath);
            EventBus.getDefault().post(new Events.RequestUser(mContext, call));
        }
    }

    public void setData() {
        isEdit = false;
        isUpdate = false;
        imagePath = "";
        UserPOJO.Data data = Const.getLoggedInUser(mContext);
        // The photo is loaded from Const.IMAGE_BASE plus the stored image name, with a placeholder
        // image.
        Utils.loadImage(mContext, Const.IMAGE_BASE + data.User.image, ivProfile, R.drawable.ic_user_placeholder);

        etFirstName.setText(data.User.fname);
        etLastName.setText(data.User.lname);
        etEmail.setText(data.User.email);
        etPhone.setText(data.User.phone);

        etFirstName.setEnabled(false);
        etLastName.setEnabled(false);
        etEmail.setEnabled(false);
        etPhone.setEnabled(false);

        // The premium button is also hidden for users whose userType equals Const.USER_NURSE, even
        // without a plan.
        if ((data.UserPlan.id != null) || data.User.userType.equals(Const.USER_NURSE)) {
            btGoPremium.setVisibility(View.GONE);
        }

        ivUpdate.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);

        // The logo and form are made visible here, that is, once a profile answer has been
        // applied.
        rlLogo.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order, and only the first failure shows a message. Empty names are rejected,
     * and so is a phone shorter than 10 characters. For example, 9 characters fails, while 10 or
     * more passes.
     */
    public boolean checkValidation() {
        boolean isValid = false;
        if (etFirstName.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_your_firstname), null);
        } else if (etLastName.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_your_lastname), null);
        } else if (etPhone.getText().length() < 10) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_number), null);
        } else {
            isValid = true;
        }
        return isValid;
    }


    public void getProfile() {
        Call<UserPOJO> call = Const.requestGetProfile(mContext);
        EventBus.getDefault().post(new Events.RequestUser(mContext, call));
    }

    @Subscribe
    public void imagePathResult(Events.ImagePickerResult data) {
        // The picked path is stored for the next update and loaded straight into the photo view as
        // a preview.
        imagePath = data.getPath();
        Utils.loadImage(mContext, imagePath, ivProfile, R.drawable.ic_user_placeholder);
    }

    @Subscribe
    public void profileResult(Events.GetUserData data) {
        if (isUpdate) {
            // The same event answers both the first fetch and an update. Only an update shows the
            // success dialog, and setData then clears the flag.
            Utils.showMessageDialog(mContext, "", getString(R.string.profile_update_success), null);
        }
        Const.setLoggedInUser(mContext, data.getData().data);
        setData();
    }
}
