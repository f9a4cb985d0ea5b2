/*
 * Shows the replies to one query as a chat-style list. Each row holds an "other" bubble and a "my"
 * bubble, and exactly one is visible. onBindViewHolder compares the reply's user_id with the
 * logged-in user to pick the bubble. It fills the text and an optional attachment block (an image
 * thumbnail and a play/pause toggle for a recording), then wires clicks. mContext is cast to
 * QueryDetailActivity for the other party's name and for playback, so the adapter only works
 * inside that activity. Which row shows pause comes from playingPos, and a change to it appears
 * only on rows bound after setPlayingPos.
 */
package orem.instanurse.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import orem.instanurse.R;
import orem.instanurse.activities.ImageFullActivity;
import orem.instanurse.activities.QueryDetailActivity;
import orem.instanurse.pojoclasses.QueryDetailPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.TinyDB;
import orem.instanurse.utils.Utils;

public class QueryRepliesAdapter extends RecyclerView.Adapter<QueryRepliesAdapter.Holder> {

    /**
     * The caller's list is kept as given, and getItemCount reads its current size.
     */
    List<QueryDetailPOJO.Reply> list;
    Context mContext;
    /**
     * The position of the row whose recording is playing, as a decimal string. An empty string
     * matches no row, because a position string is never empty.
     */
    String playingPos = "";

    public QueryRepliesAdapter(Context mContext, List<QueryDetailPOJO.Reply> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_replies, parent, false);
        return new Holder(view);
    }

    /**
     * Suppresses the lint warning about building display text by concatenation, which happens for
     * the other party's full name.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        final QueryDetailPOJO.Reply data = list.get(position);

        // For example, if the logged-in id is "12" and the reply's user_id is "12", the "my"
        // bubble is used. A null user_id would throw here.
        if (data.user_id.equals(Const.getLoggedInUserID(mContext))) {

            // The own icon follows the viewer's own type. A patient gets the patient icon, and
            // every other type gets the nurse icon.
            if (Const.getLoggedInUser(mContext).User.userType.equals(Const.USER_PATIENT)) {
                holder.ivMyIcon.setImageResource(R.drawable.ic_patient_blue);
            } else {
                holder.ivMyIcon.setImageResource(R.drawable.ic_nurse_blue);
            }

            holder.tvMyReply.setText(data.reply);

            // With no image and no recording, the whole attachment block is hidden. Both fields
            // are called without null checks, so they must be strings, possibly empty.
            if (data.image.isEmpty() && data.rec.isEmpty()) {
                holder.llMyAttachment.setVisibility(View.GONE);
            } else {
                // Each child's visibility is set on both branches because holders are recycled. A
                // reused row that showed an image before would otherwise keep showing it.
                if (!data.image.isEmpty()) {
                    holder.ivMyImage.setVisibility(View.VISIBLE);
                    Utils.loadImage(mContext, Const.IMAGE_BASE + data.image, holder.ivMyImage, R.drawable.ic_image_placeholder);
                } else {
                    holder.ivMyImage.setVisibility(View.GONE);
                }

                if (!data.rec.isEmpty()) {
                    // For example, if playingPos is "3", row 3 gets "3".equals("3"), so pause
                    // shows in place of play. Every other row shows play.
                    if (playingPos.equals("" + position)) {
                        holder.ivMyPlay.setVisibility(View.GONE);
                        holder.ivMyPause.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivMyPause.setVisibility(View.GONE);
                        holder.ivMyPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ivMyPlay.setVisibility(View.GONE);
                    holder.ivMyPause.setVisibility(View.GONE);
                }
                holder.llMyAttachment.setVisibility(View.VISIBLE);
            }

            // The other bubble is hidden explicitly, because a recycled holder may have been
            // showing it.
            holder.llOther.setVisibility(View.GONE);
            holder.llMy.setVisibility(View.VISIBLE);
        } else {

            // The other party's name is taken from the activity's loaded query data, not from the
            // reply itself.
            QueryDetailPOJO.Data user = ((QueryDetailActivity) mContext).data;

            // A patient viewer is talking to the nurse, so the nurse's icon and name are shown.
            // Any other viewer sees the patient's, taken from user.User.
            if (Const.getLoggedInUser(mContext).User.userType.equals(Const.USER_PATIENT)) {
                holder.ivOtherIcon.setImageResource(R.drawable.ic_nurse_blue);
                holder.tvOtherName.setText(user.Nurse.fname + " " + user.Nurse.lname);
            } else {
                holder.ivOtherIcon.setImageResource(R.drawable.ic_patient_blue);
                holder.tvOtherName.setText(user.User.fname + " " + user.User.lname);
            }

            holder.tvOtherReply.setText(data.reply);

            if (data.image.isEmpty() && data.rec.isEmpty()) {
                holder.llOtherAttachment.setVisibility(View.GONE);
            } else {
                if (!data.image.isEmpty()) {
                    holder.ivOtherImage.setVisibility(View.VISIBLE);
                    Utils.loadImage(mContext, Const.IMAGE_BASE + data.image, holder.ivOtherImage, R.drawable.ic_image_placeholder);
                } else {
                    holder.ivOtherImage.setVisibility(View.GONE);
                }

                if (!data.rec.isEmpty()) {
                    if (playingPos.equals("" + position)) {
                        holder.ivOtherPlay.setVisibility(View.GONE);
                        holder.ivOtherPause.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivOtherPause.setVisibility(View.GONE);
                        holder.ivOtherPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ivOtherPlay.setVisibility(View.GONE);
                    holder.ivOtherPause.setVisibility(View.GONE);
                }
                holder.llOtherAttachment.setVisibility(View.VISIBLE);
            }

            holder.llMy.setVisibility(View.GONE);
            holder.llOther.setVisibility(View.VISIBLE);
        }

        // The listeners are attached to both bubbles on every bind, but only the visible bubble
        // can be tapped. The image URL is handed to ImageFullActivity through TinyDB under
        // SELECTED_IMAGE, not through Intent extras.
        holder.ivMyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TinyDB(mContext).putString(Const.SELECTED_IMAGE, Const.IMAGE_BASE + data.image);
                mContext.startActivity(new Intent(mContext, ImageFullActivity.class));
                Utils.gotoNextActivityAnimation(mContext);
            }
        });

        holder.ivOtherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TinyDB(mContext).putString(Const.SELECTED_IMAGE, Const.IMAGE_BASE + data.image);
                mContext.startActivity(new Intent(mContext, ImageFullActivity.class));
                Utils.gotoNextActivityAnimation(mContext);
            }
        });

        // Passes the full recording URL and this row's position as a string. The position is
        // captured when the row is bound.
        holder.ivMyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QueryDetailActivity) mContext).playMusicPlayer(Const.IMAGE_BASE + data.rec, position + "");
            }
        });

        holder.ivOtherPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QueryDetailActivity) mContext).playMusicPlayer(Const.IMAGE_BASE + data.rec, position + "");
            }
        });


        // Pause stops playback without naming a row.
        holder.ivMyPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QueryDetailActivity) mContext).stopMusicPlayer();
            }
        });

        holder.ivOtherPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((QueryDetailActivity) mContext).stopMusicPlayer();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Affects only rows that are bound afterwards, so the caller must also refresh the list for
     * the play/pause icons to change.
     */
    public void setPlayingPos(String playingPos) {
        this.playingPos = playingPos;
    }

    /**
     * The fields are filled by the generated QueryRepliesAdapter$Holder_ViewBinding when
     * ButterKnife.bind runs.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.llOther)
        LinearLayout llOther;
        @BindView(R.id.tvOtherName)
        TextView tvOtherName;
        @BindView(R.id.tvOtherReply)
        TextView tvOtherReply;
        @BindView(R.id.llOtherAttachment)
        LinearLayout llOtherAttachment;
        @BindView(R.id.ivOtherImage)
        ImageView ivOtherImage;
        @BindView(R.id.ivOtherPlay)
        ImageView ivOtherPlay;
        @BindView(R.id.ivOtherPause)
        ImageView ivOtherPause;
        @BindView(R.id.ivOtherIcon)
        ImageView ivOtherIcon;
        @BindView(R.id.llMy)
        LinearLayout llMy;
        @BindView(R.id.tvMyReply)
        TextView tvMyReply;
        @BindView(R.id.llMyAttachment)
        LinearLayout llMyAttachment;
        @BindView(R.id.ivMyImage)
        ImageView ivMyImage;
        @BindView(R.id.ivMyPlay)
        ImageView ivMyPlay;
        @BindView(R.id.ivMyPause)
        ImageView ivMyPause;
        @BindView(R.id.ivMyIcon)
        ImageView ivMyIcon;

        public Holder(View itemView) {
            super(itemView);
            // This must run in the constructor, because onBindViewHolder uses the fields without
            // null checks.
            ButterKnife.bind(this, itemView);
        }

    }
}
