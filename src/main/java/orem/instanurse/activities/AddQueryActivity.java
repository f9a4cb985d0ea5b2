/*
 * Lets a user write a query: pick a category from a spinner that an event-bus response fills,
 * enter a title and a description, and, on a paid plan, attach a picked image and a voice
 * recording. The recording is made with MediaRecorder and played back with MediaPlayer. Server
 * calls go out as Retrofit calls posted on the default EventBus, and results come back to the
 * @Subscribe methods. Those methods run only between the registration in onResume and the
 * unregistration in onDestroy. Recording and playback swap the visibility of the mic, recording,
 * play and pause icons, while recordingPath and imagePath carry the attachments into the submit
 * request.
 */
package orem.instanurse.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.pojoclasses.CategoryPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.MyImagePicker;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddQueryActivity extends BaseActivity {

    @BindView(R.id.llPremium)
    LinearLayout llPremium;
    @BindView(R.id.llAttachment)
    LinearLayout llAttachment;
    @BindView(R.id.spCategory)
    Spinner spCategory;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etAddQuery)
    EditText etAddQuery;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.ivRecording)
    ImageView ivRecording;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPause)
    ImageView ivPause;

    /**
     * Created lazily by the first playMusicPlayer call, reused for later plays and released in
     * onDestroy.
     */
    MediaPlayer player = null;
    /**
     * A fresh recorder is built by setupMediaRecorder for each recording and set to null once
     * stopRecording releases it.
     */
    MediaRecorder myAudioRecorder;

    /**
     * An empty selectedCategory means the spinner's hint row is selected, which blocks submit;
     * imagePath stays empty until the image picker reports a path.
     */
    String selectedCategory = "", imagePath = "";
    /**
     * Set to a new timestamped file each time recording starts, and cleared to empty whenever
     * recording fails, so submit then sends no audio.
     */
    String recordingPath = "";
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult to pick out the mic
     * and storage request.
     */
    int REQUEST_CODE_RECORDING = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_query);
        ButterKnife.bind(this);
        // Setup and the category request run once per activity instance, not on every resume.
        iniUI();
        getCategories();
    }

    public void iniUI() {
        etAddQuery.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etAddQuery.setRawInputType(InputType.TYPE_CLASS_TEXT);

        Utils.setTextWatcherWithSpace(etAddQuery, etTitle);
    }

    public void checkPlan() {
        // A non-null plan id counts as a paid plan, which shows the attachment controls; otherwise
        // the premium upsell row is shown instead.
        if (Const.getLoggedInUser(mContext).UserPlan.id != null) {
            llPremium.setVisibility(View.GONE);
            llAttachment.setVisibility(View.VISIBLE);
        } else {
            llAttachment.setVisibility(View.GONE);
            llPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume so that results posted while the screen is visible reach the
        // @Subscribe handlers.
        registerEventBus();
        // Checked again on every resume, so after a purchase in PaymentActivity the attachment row
        // appears on return.
        checkPlan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        // Stops any active recording before the activity goes away; with no recorder the stop call
        // throws and the catch only clears recordingPath.
        stopRecording();
        stopMusicPlayer();
        // Released only after stopMusicPlayer has stopped any playback.
        if (player != null) {
            player.release();
        }
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btSubmit)
    public void btSubmitClick() {
        // Checks run in order and the first failure shows its message and ends the click:
        // category, then title, then description.
        if (selectedCategory.isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.please_select_category), null);
        } else if (etTitle.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_title), null);
        } else if (etAddQuery.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_des), null);
        } else {
            // A recording still in progress is stopped first, so the file is finished and
            // recordingPath is final before it goes into the request.
            if (ivRecording.getVisibility() == View.VISIBLE) {
                ivRecordingClick();
            }

            Call<BasicPOJO> call = Const.requestAddQuery(mContext, etTitle.getText().toString(), etAddQuery.getText().toString(), selectedCategory, imagePath, recordingPath);
            EventBus.getDefault().post(new Events.RequestBasic(mContext, call));
        }
    }

    @OnClick(R.id.ivImage)
    public void ivImageClick() {
        MyImagePicker.selectImage(mContext);
    }

    @OnClick(R.id.ivAudio)
    public void ivAudioClick() {
        // Runtime permission checks apply from API 23 up; earlier versions hold manifest
        // permissions from install, so recording starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForPermission();
        } else {
            startRecording();
        }
    }

    @OnClick(R.id.ivRecording)
    public void ivRecordingClick() {
        stopRecording();
    }

    @OnClick(R.id.ivPlay)
    public void ivPlayClick() {
        playMusicPlayer();
    }

    @OnClick(R.id.ivPause)
    public void ivPauseClick() {
        stopMusicPlayer();
    }

    @OnClick(R.id.llPremium)
    public void llPremiumClick() {
        Utils.hideKeyboard(mContext, getCurrentFocus());
        startNewActivity(PaymentActivity.class, false, false);
    }

    @SuppressLint("NewApi")
    public void askForPermission() {
        int audioPermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.RECORD_AUDIO);
        int storagePermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both microphone and external-storage write access are needed, because the recorder
        // writes straight to a file on external storage.
        if (audioPermission == PackageManager.PERMISSION_GRANTED
                && storagePermission == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_RECORDING);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_RECORDING) {
            // A grant here only shows a hint toast; recording starts on the user's next tap of the
            // mic.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Utils.showToast(mContext, getString(R.string.hold_mic_for_recording));
            } else {
                Utils.showToast(mContext, getString(R.string.permission_required_recording));
            }
        }
    }

    public void startRecording() {
        try {
            // Order matters: the recorder must be fully configured before prepare, and prepare
            // must succeed before start.
            setupMediaRecorder();
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // A 100 ms vibration tells the user that capture has begun.
            v.vibrate(100);

            // Swaps the mic icon for the recording icon; tapping that icon calls stopRecording.
            ivAudio.setVisibility(View.GONE);
            ivRecording.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failure in setup, prepare or start leaves no usable file, so the path is cleared.
            recordingPath = "";
            Utils.showToast(mContext, getString(R.string.failed_to_start_recording));
        }
    }

    public void stopRecording() {
        try {
            myAudioRecorder.stop();
            myAudioRecorder.release();
            myAudioRecorder = null;
            File file = new File(recordingPath);
            // A file on disk after stop means the capture worked, so the play button replaces the
            // recording icon; if no file exists the mic comes back for another try.
            if (file.exists()) {
                ivRecording.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                recordingPath = "";
                Utils.showToast(mContext, getString(R.string.failed_to_make_recording));

                ivRecording.setVisibility(View.GONE);
                ivAudio.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            recordingPath = "";
            // stop throws when no audio was captured: the recorder is still released and the mic
            // comes back.
            if (myAudioRecorder != null) {
                myAudioRecorder.release();
                myAudioRecorder = null;
                ivRecording.setVisibility(View.GONE);
                ivAudio.setVisibility(View.VISIBLE);
            }
            Utils.showLog("Exception while stop : " + e.getMessage());
        }
    }

    public void setupMediaRecorder() {
        // Recordings go into an InstaNurseApp folder at the external storage root, and the folder
        // is created on first use.
        File f = new File(Environment.getExternalStorageDirectory() + "/InstaNurseApp");
        if (f.isDirectory()) {
            // The millisecond timestamp keeps names unique, for example Rec_1000_recording.mp3 for
            // a time value of 1000.
            recordingPath = Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp/Rec_" + (System.currentTimeMillis()) + "_recording.mp3";
        } else {
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp");
            folder.mkdirs();
            recordingPath = Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp/Rec_" + (System.currentTimeMillis()) + "_recording.mp3";
        }

        myAudioRecorder = new MediaRecorder();
        // MediaRecorder needs the source set before the output format, and the format before the
        // encoder and output file.
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        myAudioRecorder.setOutputFile(recordingPath);
    }

    public void playMusicPlayer() {
        try {
            // The progress dialog stays up until preparation either succeeds or fails.
            dialog.show();

            if (player == null) {
                player = new MediaPlayer();
            } else if (player.isPlaying()) {
                player.stop();
                player.reset();
            }

            player.setDataSource(recordingPath);
            // Preparation runs asynchronously; playback starts only in the prepared listener
            // below.
            player.prepareAsync();

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Utils.showToast(mContext, getString(R.string.can_not_able_to_play_file));
                    dialog.dismiss();
                    // A player in the error state takes only reset, which returns it to idle.
                    player.reset();
                    stopMusicPlayer();
                    // Handled here, so MediaPlayer does not also call the completion listener.
                    return true;
                }
            });

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts only now, and the play icon is swapped for pause.
                    dialog.dismiss();
                    player.start();
                    ivPlay.setVisibility(View.GONE);
                    ivPause.setVisibility(View.VISIBLE);
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Stop and reset return the player to idle so the next play can set the data
                    // source again.
                    player.stop();
                    player.reset();
                    // Playback has ended, so this call only switches the pause icon back to play.
                    stopMusicPlayer();
                }
            });
        } catch (Exception e) {
            // Covers setDataSource and prepareAsync failures, such as a missing or empty
            // recordingPath.
            dialog.dismiss();
            Utils.showToast(mContext, getString(R.string.failed_to_play_recording));
            Utils.showLog("Player Exp : " + e.getMessage());
        }
    }

    public void stopMusicPlayer() {
        if (player != null) {
            // Stop and reset are only needed while audio is playing, but the icons are restored to
            // the play state every time.
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
        }
        ivPause.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    public void getCategories() {
        // The form stays hidden until getCategoriesResult fills the spinner and shows it again.
        scrollView.setVisibility(View.GONE);
        EventBus.getDefault().post(new Events.RequestCategories(mContext, Const.requestCategories()));
    }

    @Subscribe
    public void imagePathResult(Events.ImagePickerResult data) {
        imagePath = data.getPath();
        // The picked image is shown in the attachment button, with the user placeholder shown
        // while it loads.
        Utils.loadImage(mContext, imagePath, ivImage, R.drawable.ic_user_placeholder);
    }

    @Subscribe
    public void getCategoriesResult(Events.GetCategoriesData data) {
        final List<CategoryPOJO.Data> list = data.getData().data;

        final ArrayList<String> nList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // nList keeps the same order as list, so spinner position i maps to list.get(i).
            nList.add(list.get(i).name);
        }
        // The last entry is the hint, hidden from the dropdown by getCount()
        nList.add(getString(R.string.select_category));

        ArrayAdapter<String> expAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_textview, nList) {
            @Override
            public int getCount() {
                return nList.size() - 1;
            }
        };

        expAdapter.setDropDownViewResource(R.layout.spinner_textview);
        spCategory.setAdapter(expAdapter);
        // Selects the hint at start. With three categories nList has four entries, the dropdown
        // shows three, and position 3 is the hint, so selectedCategory stays empty.
        spCategory.setSelection(nList.size() - 1);
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing the hint position clears the category; any other position takes the
                // matching category id.
                if (position == nList.size() - 1) {
                    selectedCategory = "";
                } else {
                    selectedCategory = list.get(position).id;
                }
                Utils.showLog("Cat : " + selectedCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        scrollView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void getAddQueryResult(Events.GetBasicData data) {
        // The success dialog's button leaves the screen.
        Utils.showMessageDialog(mContext, "", getString(R.string.query_added_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }
}
