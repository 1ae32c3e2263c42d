/*
 * Binds a list of replies to RecyclerView rows that reuse the main comment layout, row_comments,
 * and fills the initials avatar, text, dates and audio or video card the same way as the top-level
 * comment list. The response count, divider and reply button are hidden on every bind, so a reply
 * row never opens a thread of its own. Taps on the more and reply views are forwarded only when
 * the adapter was built with a Fragment that is a VideoCommentsFragment, and the more tap hands
 * over the reply's data object itself. With the CommentDetailActivity constructor, mFragment stays
 * null and both taps do nothing.
 */
package com.miretia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.R;
import com.miretia.activity.CommentDetailActivity;
import com.miretia.fragments.VideoCommentsFragment;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.utils.DateFactory;

import java.util.List;

/**
 * Extends the raw adapter type, so onBindViewHolder checks the holder's class before casting.
 */
public class CommentsReplyAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Held by reference; the item count and every bind read it directly.
     */
    private List<GetCommentsData> videoBookmarksDataList;
    private CommentDetailActivity commentDetailActivity;
    View itemView;
    private ViewHolder viewHolder;
    /**
     * Set only by the Fragment constructor; it stays null with the CommentDetailActivity
     * constructor.
     */
    Fragment mFragment;


    public CommentsReplyAdapter(Context mContext, CommentDetailActivity commentDetailActivity, List<GetCommentsData> videoBookmarksDataList) {
        this.mContext = mContext;
        this.commentDetailActivity = commentDetailActivity;
        this.videoBookmarksDataList = videoBookmarksDataList;
    }

    @Override
    public int getItemCount() {
        return videoBookmarksDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        if (holder instanceof ViewHolder) {
            // Shared field overwritten on every bind; the listeners below capture position and the
            // row's data instead of reading it.
            viewHolder = (ViewHolder) holder;

            // A new spinner per bind serves as Glide's placeholder and is used only for Video
            // replies.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.start();

            RequestOptions options = new RequestOptions();
            options.placeholder(circularProgressDrawable);

            // Row data is read by the holder's current adapter position; the listeners use the
            // bind-time position or this object.
            final GetCommentsData getCommentsData = videoBookmarksDataList.get(holder.getAdapterPosition());

            String displayChar = "";

            String userNameTextValue = getCommentsData.getFullName().trim();
            // Two or more words give the first letters of the first two, e.g. "alpha beta" gives
            // "AB" after toUpperCase; one word of three or more letters gives its first two
            // letters; names of two characters or fewer leave the avatar text empty.
            if (userNameTextValue.length() > 2) {
                if (userNameTextValue.split(" +").length > 1) {
                    String firstInitial = userNameTextValue.split(" +")[0].substring(0, 1);
                    String secondInitial = userNameTextValue.split(" +")[1].substring(0, 1);
                    displayChar = firstInitial + secondInitial;
                } else {
                    // Reached only when the trimmed name has no space, so split(" ")[0] is the
                    // whole name, which is at least three characters long.
                    displayChar = userNameTextValue.split(" ")[0].substring(0, 2);
                }

            }

            // Same colours and border as the top-level comment rows.
            @SuppressLint("ResourceAsColor") TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(mContext.getResources().getColor(R.color.list_text_color))
                    .withBorder(2)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(displayChar, mContext.getResources().getColor(R.color.dim_));
            viewHolder.iv_userDP.setImageDrawable(drawable);

            viewHolder.tv_comment.setText(getCommentsData.getCommentText());


            // String.valueOf turns a null date into "null" rather than throwing before DateFactory
            // sees it.
            Object myclassObject = getCommentsData.getDateAdded();

            viewHolder.tv_time.setText(DateFactory.getInstance().getConvertedDateComment(String.valueOf(myclassObject)));

            // Replies are leaves, so the parts of the shared layout that belong to a thread are
            // hidden on every bind.
            viewHolder.tv_responses.setVisibility(View.GONE);
                viewHolder.item_div.setVisibility(View.GONE);
            viewHolder.tv_reply.setVisibility(View.GONE);


        // Name and formatted date joined with a bullet.
        viewHolder.tv_name.setText(getCommentsData.getFullName() + " \u2022 " + DateFactory.getInstance().getConvertedDateComment(String.valueOf(myclassObject)));

        // Type is compared ignoring case. Each branch sets both cards, so a recycled row does not
        // keep another reply's card, and any other type hides both.
        if ( getCommentsData.getType().equalsIgnoreCase("Audio")) {
            viewHolder.audio_cardView.setVisibility(View.VISIBLE);
            viewHolder.video_cardView.setVisibility(View.GONE);

        } else if ( getCommentsData.getType().equalsIgnoreCase("Video")) {
            viewHolder.audio_cardView.setVisibility(View.GONE);
            viewHolder.video_cardView.setVisibility(View.VISIBLE);

            // The thumbnail is loaded from the reply's file path, with the spinner shown until
            // Glide finishes.
            Glide.with(mContext).setDefaultRequestOptions(options).load(getCommentsData.getAvFilePath()).into(viewHolder.iv_videoThumbnail);
        }else {
            viewHolder.audio_cardView.setVisibility(View.GONE);
            viewHolder.video_cardView.setVisibility(View.GONE);

        }


            viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFragment != null) {
                        if (mFragment instanceof VideoCommentsFragment) {
                            ((VideoCommentsFragment) mFragment).replyCommentOptions(position);
                        }
                    }
                }
            });
            // Hands over the reply object itself rather than a position, so the fragment receives
            // this exact reply even if the list shifts later.
            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFragment != null) {
                        if (mFragment instanceof VideoCommentsFragment) {
                            ((VideoCommentsFragment) mFragment).onMoreClick(getCommentsData);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Same row layout as the top-level comments, inflated unattached so the parent's layout
        // params apply.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_comments, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Holder for the reused row layout; it has no field for a nested reply list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rel_rowMainLayout;
        ImageView iv_userDP;
        TextView tv_comment;
        TextView tv_time;
        TextView tv_reply;
        TextView tv_responses;
        TextView tv_name;
        ImageView iv_more;
        View item_div;
        CardView audio_cardView, video_cardView;
        ImageView iv_play, iv_videoThumbnail;
        ImageView imgPlayandPause;
        SeekBar seekbar;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_rowMainLayout =  itemView.findViewById(R.id.rel_rowMainLayout);
            iv_userDP = (ImageView) itemView.findViewById(R.id.iv_userDP);
            tv_comment =  itemView.findViewById(R.id.tv_comment);
            tv_time =  itemView.findViewById(R.id.tv_time);
            tv_reply =  itemView.findViewById(R.id.tv_reply);
            tv_responses =  itemView.findViewById(R.id.tv_responses);
            tv_name =  itemView.findViewById(R.id.tv_name);
            iv_more =  itemView.findViewById(R.id.iv_more);
            item_div =  itemView.findViewById(R.id.item_div);
            audio_cardView = itemView.findViewById(R.id.audio_cardView);
            imgPlayandPause = itemView.findViewById(R.id.imgPlayandPause);
            seekbar = itemView.findViewById(R.id.seekbar);
            video_cardView = itemView.findViewById(R.id.video_cardView);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);

        }
    }

    /**
     * Used for nested reply lists; the stored fragment receives the more taps only when it is a
     * VideoCommentsFragment.
     */
    public CommentsReplyAdapter(Context mContext, Fragment mFragment, List<GetCommentsData> videoBookmarksDataList) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.videoBookmarksDataList = videoBookmarksDataList;
    }

}
