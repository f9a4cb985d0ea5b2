/*
 * Shows one query with its category, status, attachments and replies, and keeps it current by
 * polling while the query is still open. onResume and the swipe-refresh listener set isFirstTime
 * and call apiGetQuery, which posts a RequestQueryDetail event. The answer arrives in
 * getQueryDetailResult, which fills the views and rebuilds the reply list. While the status equals
 * Const.ZERO, it also schedules runnable to call apiGetQuery again after 5000 ms, so the cycle
 * repeats until onStop removes the callback. One MediaPlayer is shared by the question's recording
 * and by reply rows, which are told apart by the position argument of playMusicPlayer.
 */
package orem.instanurse.activities;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.adapters.QueryRepliesAdapter;
import orem.instanurse.pojoclasses.QueryDetailPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QueryDetailActivity extends BaseActivity {

    /**
     * Latest detail payload, replaced on every result; the image and play click handlers read it,
     * so they rely on at least one result having arrived.
     */
    public QueryDetailPOJO.Data data;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvQueryTitle)
    TextView tvQueryTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btReply)
    Button btReply;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivPause)
    ImageView ivPause;
    @BindView(R.id.llBottomBar)
    LinearLayout llBottomBar;
    @BindView(R.id.llAttachment)
    LinearLayout llAttachment;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    /**
     * True means the next result is a full load: the adapter is always rebuilt and the attachment
     * row is shown. It is set by onResume and by pull-to-refresh, and cleared once that result is
     * applied.
     */
    boolean isFirstTime = true;
    /**
     * Copy of the replies last shown; only its size is compared against a polled result to spot
     * new replies.
     */
    List<QueryDetailPOJO.Reply> replyList = new ArrayList<>();
    QueryRepliesAdapter adapter;
    /**
     * Created lazily in playMusicPlayer; onStop only stops it, and onDestroy releases it.
     */
    MediaPlayer player = null;

    /*Reload the query at an interval*/
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            apiGetQuery();
        }
    };
    /**
     * Handler() uses the looper of the thread that builds the activity, so runnable and its
     * request run on that thread.
     */
    Handler handler = new Handler();

    /**
     * *******************Theme- UI Works
     */
    // UI changes
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);
        ButterKnife.bind(this);
        iniUI();
    }

    // ini UI
    public void iniUI() {
        tvTitle.setText(getString(R.string.details));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops any poll already scheduled, so the reload below is the only one pending;
                // its result schedules the next poll if the query is still open.
                if (handler != null)
                    handler.removeCallbacks(runnable);
                isFirstTime = true;
                // Hides the pull spinner at once rather than waiting for the request.
                swipeRefresh.setRefreshing(false);
                apiGetQuery();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        // Every return to the screen is treated as a full load, so the attachment row and adapter
        // are set up again.
        isFirstTime = true;
        apiGetQuery();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterEventBus();
        // Stops playback and polling while hidden; results are not received here after
        // unRegisterEventBus anyway.
        stopMusicPlayer();
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
    /**
     * *******************All Click Events
     */

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivImage)
    public void ivImageClick() {
        // The full image address goes through tinyDB under SELECTED_IMAGE before ImageFullActivity
        // is opened.
        tinyDB.putString(Const.SELECTED_IMAGE, Const.IMAGE_BASE + data.Question.image);
        startNewActivity(ImageFullActivity.class, false, false);
    }

    @OnClick(R.id.ivPlay)
    public void ivPlayClick() {
        playMusicPlayer(Const.IMAGE_BASE + data.Question.rec, null);
    }

    @OnClick(R.id.ivPause)
    public void ivPauseClick() {
        stopMusicPlayer();
    }

    @OnClick(R.id.btReply)
    public void btReplyClick() {
        startNewActivity(ReplyActivity.class, false, false);
    }

    @OnClick(R.id.btResolved)
    public void btResolvedClick() {
        // Const.ONE is the same value the result handler shows as resolved, with a green badge.
        dialogStatusChange(Const.ONE);
    }

    @OnClick(R.id.btUnResolved)
    public void btUnResolvedClick() {
        // Const.TWO is the same value the result handler shows as unresolved, with a red badge.
        dialogStatusChange(Const.TWO);
    }

    public void dialogStatusChange(final String type) {
        Utils.showDialog(mContext, "", getString(R.string.want_to_update_query), getString(R.string.yes), getString(R.string.no), "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The listener given in the first listener slot posts the status update;
                        // its answer comes back in getUpdateQueryResult.
                        EventBus.getDefault().post(new Events.RequestBasic(mContext, Const.requestUpdateQueryStatus(mContext, type)));
                    }
                }, null, null, false);
    }
    /**
     * *******************API Works
     */

    public void apiGetQuery() {
        // The query id is read from Const.getSelectedQueryId on each call, and isFirstTime travels
        // with the request.
        EventBus.getDefault().post(new Events.RequestQueryDetail(mContext,
                Const.requestQueryDetail(Const.getSelectedQueryId(mContext)), isFirstTime));
    }
    /**
     * *******************Result getters
     */

    @Subscribe
    public void getQueryDetailResult(Events.GetQueryDetailData result) {
        data = result.getData().data;
        tvQueryTitle.setText(data.Question.title);
        tvDes.setText(data.Question.desc);
        tvCategory.setText(data.Category.name);
        // ONE maps to resolved (green), TWO to unresolved (red), and any other value, including
        // ZERO, to pending (grey).
        if (data.Question.resolved.equals(Const.ONE)) {
            tvStatus.setText(mContext.getString(R.string.resolved));
            tvStatus.setBackgroundResource(R.drawable.custom_green_bg);
        } else if (data.Question.resolved.equals(Const.TWO)) {
            tvStatus.setText(mContext.getString(R.string.unresolved));
            tvStatus.setBackgroundResource(R.drawable.custom_red_bg);
        } else {
            tvStatus.setText(mContext.getString(R.string.pending));
            tvStatus.setBackgroundResource(R.drawable.custom_grey_dark_bg);
        }

        // Both attachment fields empty hides the whole row; otherwise the image is loaded on every
        // result.
        if (data.Question.image.isEmpty() && data.Question.rec.isEmpty()) {
            llAttachment.setVisibility(View.GONE);
        } else {
            if (!data.Question.image.isEmpty()) {
                ivImage.setVisibility(View.VISIBLE);
                Utils.loadImage(mContext,Const.IMAGE_BASE + data.Question.image, ivImage, R.drawable.ic_image_placeholder);
            }
            // On polls the play icon and row visibility are left alone, so the play/pause icons
            // toggled during playback are not overwritten every 5 seconds.
            if (isFirstTime) {
                if (!data.Question.rec.isEmpty()) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
                llAttachment.setVisibility(View.VISIBLE);
            }
        }

        // Only a pending query keeps polling and offers a reply; the bottom bar is shown only to
        // users whose type equals USER_PATIENT.
        if (data.Question.resolved.equals(Const.ZERO)) {
            handler.postDelayed(runnable, 5000L);
            btReply.setVisibility(View.VISIBLE);
            if (Const.getLoggedInUser(mContext).User.userType.equals(Const.USER_PATIENT))
                llBottomBar.setVisibility(View.VISIBLE);
        } else {
            btReply.setVisibility(View.GONE);
            llBottomBar.setVisibility(View.GONE);
        }

        scrollView.setVisibility(View.VISIBLE);
        if (!isFirstTime) {
            // A poll rebuilds the list only when the reply count changes. For example, 3 shown and
            // 4 returned gives a new adapter, a new copy and a scroll to the bottom. A reply
            // edited in place with the count unchanged is not redrawn.
            if (replyList.size() != data.Reply.size()) {
                adapter = new QueryRepliesAdapter(mContext, data.Reply);
                recyclerView.setAdapter(adapter);
                replyList.clear();
                replyList.addAll(data.Reply);
                // Posted so the scroll runs after the new rows are laid out; scrolling at once
                // would stop short of them.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else {
            // A full load copies the replies and clears the flag before building the adapter, and
            // does not scroll.
            replyList.clear();
            replyList.addAll(data.Reply);
            isFirstTime = false;
            adapter = new QueryRepliesAdapter(mContext, data.Reply);
            recyclerView.setAdapter(adapter);
        }

    }

    @Subscribe
    public void getUpdateQueryResult(Events.GetBasicData data) {
        // A successful status update is confirmed, then the dialog's button leaves the screen.
        Utils.showMessageDialog(mContext, "", getString(R.string.query_status_update_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }

    /**
     * A null position means the question's own recording and switches the header icons. Any other
     * value is handed to the adapter as the playing row.
     */
    public void playMusicPlayer(String url, final String position) {
        try {
            // Stops any current playback and restores the icons before the new source is set.
            stopMusicPlayer();
            // BaseActivity's dialog stays up until prepare succeeds or an error or exception is
            // handled.
            dialog.show();

            if (player == null) {
                player = new MediaPlayer();

            } else if (player.isPlaying()) {
                player.stop();
                player.reset();
            }

            // setDataSource and prepareAsync can throw, for example on a bad address or a player
            // in the wrong state; the catch below dismisses the dialog and shows a toast.
            player.setDataSource(url);
            // prepareAsync returns at once. MediaPlayer delivers its callbacks through the
            // creating thread's looper, so the listeners set just after are in place before any
            // callback runs.
            player.prepareAsync();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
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
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only once preparation finishes; then either the header icons
                    // switch to pause or the adapter marks the playing row.
                    dialog.dismiss();
                    player.start();
                    if (position == null) {
                        ivPlay.setVisibility(View.GONE);
                        ivPause.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setPlayingPos(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop and reset return the player to idle, so the next setDataSource is
                    // accepted; stopMusicPlayer then only restores the icons.
                    player.stop();
                    player.reset();
                    stopMusicPlayer();
                }
            });

        } catch (Exception e) {
            dialog.dismiss();
            Utils.showToast(mContext, getString(R.string.failed_to_play_recording));
            Utils.showLog("Player Exp : " + e.getMessage());
        }
    }

    /**
     * Resets the player only if it is playing. The icons and adapter marker are always reset, and
     * the adapter null check lets this run before the first result.
     */
    public void stopMusicPlayer() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
        }
        if (ivPause.getVisibility() == View.VISIBLE) {
            ivPause.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            // An empty position tells the adapter that no row is playing.
            adapter.setPlayingPos("");
            adapter.notifyDataSetChanged();
        }
    }
}
