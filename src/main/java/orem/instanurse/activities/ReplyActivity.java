/*
 * Lets the user write a text reply to the query saved in Const, optionally with a picked image and
 * a recorded audio clip, and send it. onResume registers for EventBus events and fills the screen.
 * Recording goes through setupMediaRecorder, startRecording and stopRecording, which switch
 * between the mic, recording, play and pause icons. Playback reuses the recordingPath those
 * methods produce. The image path arrives through imagePathResult, and btSubmitClick posts the
 * reply request with both paths. getAddReplyResult then confirms success and closes the screen,
 * and onDestroy stops recording and playback and releases the player.
 */
package orem.instanurse.activities;

import android.Manifest;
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
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.pojoclasses.SelectedQueryPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.MyImagePicker;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ReplyActivity extends BaseActivity {

    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivPause)
    ImageView ivPause;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivRecording)
    ImageView ivRecording;
    @BindView(R.id.tvQueryTitle)
    TextView tvQueryTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.llPremium)
    LinearLayout llPremium;
    @BindView(R.id.llAttachment)
    LinearLayout llAttachment;
    @BindView(R.id.etReply)
    EditText etReply;
    @BindView(R.id.tvUsername)
    TextView tvUsername;

    /**
     * Non-null only between setupMediaRecorder and stopRecording.
     */
    MediaRecorder myAudioRecorder;
    /**
     * Created lazily on first play and reused afterwards; released when the screen is destroyed.
     */
    MediaPlayer player = null;

    /**
     * Empty until an image is picked; passed to requestAddReply even when still empty.
     */
    String imagePath = "";
    /**
     * Set to a fresh file path by setupMediaRecorder and cleared whenever starting or stopping a
     * recording fails, so it is non-empty only while recording or after a recording whose file
     * exists.
     */
    String recordingPath = "";
    /**
     * Ties the permission request in askForPermission to its answer in onRequestPermissionsResult.
     */
    int REQUEST_CODE_RECORDING = 2001;
    /**
     * Loaded in iniUI, so it is null until the first onResume; btSubmitClick reads its id.
     */
    SelectedQueryPOJO query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
    }

    /**
     * Runs on every resume, so the attachment row and the query details are rebuilt each time the
     * screen comes back, for example after returning from PaymentActivity.
     */
    public void iniUI() {
        tvTitle.setText(getString(R.string.reply_title));
        etReply.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etReply.setRawInputType(InputType.TYPE_CLASS_TEXT);
        Utils.setTextWatcherWithSpace(etReply);
        // A patient sees the attachment row only when their UserPlan has an id, and otherwise sees
        // the premium row that leads to payment; any other user type always gets the attachment
        // row.
        if (Const.getLoggedInUser(mContext).User.userType.equals(Const.USER_PATIENT)) {
            if (Const.getLoggedInUser(mContext).UserPlan.id != null) {
                llAttachment.setVisibility(View.VISIBLE);
                llPremium.setVisibility(View.GONE);
            } else {
                llAttachment.setVisibility(View.GONE);
                llPremium.setVisibility(View.VISIBLE);
            }
        } else {
            llAttachment.setVisibility(View.VISIBLE);
            llPremium.setVisibility(View.GONE);
        }

        // The selected query is read again from Const; its patient name, title and description
        // fill the header.
        query = Const.getSelectedQuery(mContext);
        tvUsername.setText(query.getPatientName());
        tvQueryTitle.setText(query.getTitle());
        tvDes.setText(query.getDes());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Image picker and reply results arrive through the @Subscribe methods only while
        // registered, from here until onDestroy.
        registerEventBus();
        iniUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
        // Both calls are made even when nothing is active: stopRecording catches the exception
        // from a null recorder, and stopMusicPlayer checks for null.
        stopRecording();
        stopMusicPlayer();
        // Released last, since stopMusicPlayer only stops and resets the player.
        if (player != null) {
            player.release();
        }
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.llPremium)
    public void llPremiumClick() {
        Utils.hideKeyboard(mContext, getCurrentFocus());
        startNewActivity(PaymentActivity.class, false, false);
    }

    @OnClick(R.id.ivImage)
    public void ivImageClick() {
        MyImagePicker.selectImage(mContext);
    }

    @OnClick(R.id.ivAudio)
    public void ivAudioClick() {
        // Runtime permission checks apply only from Android M, so older versions start recording
        // directly on install-time permissions.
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

    @OnClick(R.id.btSubmit)
    public void btSubmitClick() {
        // An empty reply text blocks sending with a dialog; an image or recording alone is not
        // enough.
        if (etReply.getText().toString().isEmpty()) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_your_reply), null);
        } else {
            // A recording still in progress is stopped first, so its file is finished before its
            // path is sent.
            if (ivRecording.getVisibility() == View.VISIBLE) {
                ivRecordingClick();
            }
            // Building the request runs the call, and the result arrives in getAddReplyResult.
            Call<BasicPOJO> call = Const.requestAddReply(mContext, query.getId(), etReply.getText().toString(), imagePath, recordingPath);
            EventBus.getDefault().post(new Events.RequestBasic(mContext, call));
        }
    }

    @SuppressLint("NewApi")
    public void askForPermission() {
        // Both are needed: the recorder reads the microphone and writes its file to external
        // storage.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            // If either is missing, both are requested together, and the answer goes to
            // onRequestPermissionsResult instead of starting a recording here.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_RECORDING);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_RECORDING) {
            // Whether or not both entries are granted, only a toast is shown and no recording
            // starts, so the user taps the mic again to record.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Utils.showToast(mContext, getString(R.string.hold_mic_for_recording));
            } else {
                Utils.showToast(mContext, getString(R.string.permission_required_recording));
            }
        }
    }

    /**
     * Any failure in setup, prepare or start clears the path and shows a toast. The icons change
     * only after start succeeds, and a 100 ms vibration marks that start.
     */
    public void startRecording() {
        try {
            setupMediaRecorder();
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);

            ivAudio.setVisibility(View.GONE);
            ivRecording.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            recordingPath = "";
            Utils.showToast(mContext, getString(R.string.failed_to_start_recording));
        }
    }

    public void stopRecording() {
        try {
            myAudioRecorder.stop();
            myAudioRecorder.release();
            myAudioRecorder = null;

            // A stop that returns normally can still leave no file, so the file is checked before
            // playback is offered; without it the path is cleared and the mic icon returns.
            File file = new File(recordingPath);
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
            // Cleared first, so the path of a failed recording is not sent with the reply.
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

    /**
     * Each call builds a new name from the current time in milliseconds, so earlier clips are
     * kept. For example, a start at 12345 gives Rec_12345_recording.mp3 in the InstaNurseApp
     * folder of external storage.
     */
    public void setupMediaRecorder() {
        File extDir = new File(Environment.getExternalStorageDirectory() + "/InstaNurseApp");

        // Both branches build the same path; the second one first creates the missing folder.
        if (extDir.isDirectory()) {
            recordingPath = Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp/Rec_" + System.currentTimeMillis() + "_recording.mp3";
        } else {
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp");
            folder.mkdirs();
            recordingPath = Environment.getExternalStorageDirectory().toString() + "/InstaNurseApp/Rec_" + System.currentTimeMillis() + "_recording.mp3";
        }
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The file holds an MPEG-4 container with AAC audio, whatever the .mp3 suffix in its name.
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The output format must be set before the encoder and the file, and all of them before
        // prepare, which startRecording calls next.
        myAudioRecorder.setOutputFile(recordingPath);
    }

    public void playMusicPlayer() {
        try {
            // The progress dialog stays up until onPrepared or onError closes it.
            dialog.show();
            // A playing player is stopped and reset to idle, so setDataSource can be called on it
            // again.
            if (player == null) {
                player = new MediaPlayer();
            } else if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            player.setDataSource(recordingPath);
            // Preparation is asynchronous, so start happens in onPrepared rather than here; the
            // play icon turns into pause only then.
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
                    dialog.dismiss();
                    player.start();
                    ivPlay.setVisibility(View.GONE);
                    ivPause.setVisibility(View.VISIBLE);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback ends, the player is reset to idle, ready for the next
                    // setDataSource, and the icons go back to play.
                    player.stop();
                    player.reset();
                    stopMusicPlayer();
                }
            });
        } catch (Exception e) {
            // Exceptions from setDataSource or prepareAsync close the dialog and show a toast
            // instead of reaching the caller.
            dialog.dismiss();
            Utils.showToast(mContext, getString(R.string.failed_to_play_recording));
            Utils.showLog("Player Exp : " + e.getMessage());
        }
    }

    /**
     * Only a playing player is stopped and reset; an idle one is left as it is, but the icons are
     * always set back to play.
     */
    public void stopMusicPlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
        }
        ivPause.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void imagePathResult(Events.ImagePickerResult data) {
        // The newest pick replaces any earlier path and is shown in ivImage, with a placeholder
        // for the load.
        imagePath = data.getPath();
        Utils.loadImage(mContext, imagePath, ivImage, R.drawable.ic_user_placeholder);
    }

    @Subscribe
    public void getAddReplyResult(Events.GetBasicData data) {
        // Any GetBasicData event received while registered is treated as success, and pressing the
        // dialog button closes the screen.
        Utils.showMessageDialog(mContext, "", getString(R.string.reply_added_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }
}
