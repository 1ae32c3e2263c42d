/*
 * Binds a list of comments to RecyclerView rows. Each row shows an initials avatar, the comment
 * text, a formatted date, an optional audio or video card and, when the comment has replies, a
 * nested list driven by CommentsReplyAdapter. onBindViewHolder does all the per-row work: it reads
 * the row's data by adapter position, fills the views and attaches listeners that hand the
 * bind-time position to the VideoCommentsFragment given to the first constructor. A tap on the
 * whole row turns the comment's time into seconds and asks the app-wide detail dialog, when one is
 * set, to seek there.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.fragments.VideoCommentsFragment;
import com.miretia.fragments.VideoLiveCommentsFragment;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.utils.DateFactory;

import java.util.List;

/**
 * Extends the raw adapter type, so holders arrive as the base class and onBindViewHolder checks
 * for this class's ViewHolder before casting.
 */
public class CommentsAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Held by reference, and the item count and every bind read it directly, so the owner must
     * notify the adapter after changing it.
     */
    private List<GetCommentsData> videoBookmarksDataList;
    private VideoCommentsFragment videoCommentsFragment;
    /**
     * Last row inflated by onCreateViewHolder; each holder keeps its own reference through the
     * ViewHolder base.
     */
    View itemView;
    /**
     * Overwritten on each bind and read only within that same bind; the click listeners capture
     * the row's own data and position instead.
     */
    private ViewHolder viewHolder;
    private VideoLiveCommentsFragment videoLiveCommentsFragment;



    public CommentsAdapter(Context mContext, VideoCommentsFragment videoCommentsFragment, List<GetCommentsData> videoBookmarksDataList) {
        this.mContext = mContext;
        this.videoCommentsFragment = videoCommentsFragment;
        this.videoBookmarksDataList = videoBookmarksDataList;
    }

    @Override
    public int getItemCount() {
        return videoBookmarksDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;

            // A fresh spinning drawable per bind serves as Glide's placeholder while a video
            // thumbnail loads; only the Video branch uses it.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.start();

            RequestOptions options = new RequestOptions();
            options.placeholder(circularProgressDrawable);

            // Data is fetched by the holder's current adapter position, while the listeners below
            // use the position passed in at bind time.
            final GetCommentsData getCommentsData = videoBookmarksDataList.get(holder.getAdapterPosition());

            String displayChar = "";

            String userNameTextValue = getCommentsData.getFullName().trim();
            // Names of two characters or fewer leave the avatar text empty. Two or more words give
            // the first letters of the first two, e.g. "alpha beta" gives "ab", shown as "AB" by
            // toUpperCase; one word gives its first two letters, e.g. "alpha" gives "AL".
            if (userNameTextValue.length() > 2) {
                // Surrounding spaces are trimmed and runs of spaces split as one, so no word is
                // empty.
                if (userNameTextValue.split(" +").length > 1) {
                    String firstInitial = userNameTextValue.split(" +")[0].substring(0, 1);
                    String secondInitial = userNameTextValue.split(" +")[1].substring(0, 1);
                    displayChar = firstInitial + secondInitial;
                } else {
                    // Reached only when the trimmed name has no space, so split(" ")[0] is the
                    // whole name, which has at least three characters here.
                    displayChar = userNameTextValue.split(" ")[0].substring(0, 2);
                }

            }

            // Round avatar with list_text_color text on the dim_ background and a border of width
            // 2; toUpperCase capitalises the initials.
            @SuppressLint("ResourceAsColor") TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(mContext.getResources().getColor(R.color.list_text_color))
                    .withBorder(2)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(displayChar, mContext.getResources().getColor(R.color.dim_));
            viewHolder.iv_userDP.setImageDrawable(drawable);

            viewHolder.tv_comment.setText(getCommentsData.getCommentText());


            // The date comes back as Object and String.valueOf makes it a string for DateFactory,
            // turning null into "null" rather than throwing.
            Object myclassObject = getCommentsData.getDateAdded();

            viewHolder.tv_time.setText(DateFactory.getInstance().getConvertedDateComment(String.valueOf(myclassObject)));

            // getChildItems may be null when a comment has no replies, so it is checked before
            // its size is read.
            if (getCommentsData.getChildItems() != null && getCommentsData.getChildItems().size() > 0) {
                viewHolder.tv_responses.setVisibility(View.VISIBLE);
                viewHolder.item_div.setVisibility(View.VISIBLE);
                // Singular only for exactly one reply: a count of 1 gives "1 Response", a count of
                // 3 gives "3 Responses".
                viewHolder.tv_responses.setText(getCommentsData.getChildItems().size() > 1 ? getCommentsData.getChildItems().size() + " Responses" : getCommentsData.getChildItems().size() + " Response");
            } else {
                viewHolder.tv_responses.setVisibility(View.GONE);
                viewHolder.item_div.setVisibility(View.GONE);
            }
            // Header joins the full name and the same formatted date with a bullet between them.
            viewHolder.tv_name.setText(getCommentsData.getFullName() + " \u2022 " + DateFactory.getInstance().getConvertedDateComment(String.valueOf(myclassObject)));

            // Type is compared ignoring case: Audio shows the audio card, Video shows the video
            // card and loads its thumbnail, and any other type hides both. Each branch sets both
            // cards, so a recycled row never keeps the previous row's card.
            if ( getCommentsData.getType().equalsIgnoreCase("Audio")) {
                viewHolder.audio_cardView.setVisibility(View.VISIBLE);
                viewHolder.video_cardView.setVisibility(View.GONE);

            } else if ( getCommentsData.getType().equalsIgnoreCase("Video")) {
                viewHolder.audio_cardView.setVisibility(View.GONE);
                viewHolder.video_cardView.setVisibility(View.VISIBLE);

                // Glide loads the thumbnail from the comment's file path into the video card and
                // shows the spinner until the image arrives.
                Glide.with(mContext).setDefaultRequestOptions(options).load(getCommentsData.getAvFilePath()).into(viewHolder.iv_videoThumbnail);
            }else {
                viewHolder.audio_cardView.setVisibility(View.GONE);
                viewHolder.video_cardView.setVisibility(View.GONE);

            }


            // Hands the fragment the position captured at bind time, not the holder's current
            // adapter position.
            viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoCommentsFragment != null) {
                        if (videoCommentsFragment instanceof VideoCommentsFragment) {
                            videoCommentsFragment.onMoreClick(position);
                        }
                    }
                }
            });

            viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoCommentsFragment != null) {
                        if (videoCommentsFragment instanceof VideoCommentsFragment) {
                            videoCommentsFragment.replyCommentOptions(position);
                        }
                    }
                }
            });


            viewHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoCommentsFragment != null) {
                        if (videoCommentsFragment instanceof  VideoCommentsFragment) {
                            videoCommentsFragment.replyCommentOptions(position);
                        }
                    }
                }
            });

            // Each bind builds a new layout manager and reply adapter for the nested list, so the
            // replies shown always match this row's child items.
            if(getCommentsData.getChildItems() != null && getCommentsData.getChildItems().size() > 0){
                viewHolder.rv_reply.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                RecyclerView.ItemAnimator itemAnimator =  viewHolder.rv_reply.getItemAnimator();
                // Turning off change animations stops updated reply rows in the nested list from
                // cross-fading.
                if (itemAnimator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }

                // Set layout manager to position the items
                viewHolder.rv_reply.setLayoutManager(linearLayoutManager);


                // The nested adapter receives this comment's child items and the same fragment
                // reference.
                CommentsReplyAdapter  commentsReplyAdapter = new CommentsReplyAdapter( mContext, videoCommentsFragment, getCommentsData.getChildItems());
                // Attach the adapter to the recyclerview to populate items
                viewHolder.rv_reply.setAdapter(commentsReplyAdapter);

            } else {
                viewHolder.rv_reply.setVisibility(View.GONE);
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{


                    // The seek runs only while the app-wide detail dialog is set; otherwise the
                    // tap does nothing.
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {

                        // time is "HH:mm:ss"; seek the player to that offset in seconds
                        String[] time = String.valueOf(videoBookmarksDataList.get(holder.getAdapterPosition()).getTime()).split(":");
                        String hours = time[0];
                        String minute = time[1];
                        String seconds = time[2];
                        // E.g. "01:02:03" gives 3600 + 120 + 3 = 3723 seconds, passed to
                        // seekToPosition as the string "3723".
                        int totalSeconds = (Integer.parseInt(hours) * 60 * 60) + (Integer.parseInt(minute) * 60) + Integer.parseInt(seconds);
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.seekToPosition(String.valueOf(totalSeconds));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached, as RecyclerView requires, so the parent's
        // layout params apply to the row.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_comments, viewGroup, false);
        return new CommentsAdapter.ViewHolder(itemView);
    }

    /**
     * Caches the row's views once per holder, so each bind reuses them without calling
     * findViewById again.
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
        RecyclerView rv_reply;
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
            rv_reply =  itemView.findViewById(R.id.rv_reply);
            audio_cardView = itemView.findViewById(R.id.audio_cardView);
            imgPlayandPause = itemView.findViewById(R.id.imgPlayandPause);
            seekbar = itemView.findViewById(R.id.seekbar);
            video_cardView = itemView.findViewById(R.id.video_cardView);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);

        }
    }

    /**
     * Stores the live-comments fragment and leaves videoCommentsFragment null, so the more and
     * reply taps of rows from this adapter do nothing.
     */
    public CommentsAdapter(Context mContext, VideoLiveCommentsFragment videoLiveCommentsFragment, List<GetCommentsData> videoBookmarksDataList) {
        this.mContext = mContext;
        this.videoLiveCommentsFragment = videoLiveCommentsFragment;
        this.videoBookmarksDataList = videoBookmarksDataList;
    }


}
