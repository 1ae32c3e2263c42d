/*
 * Shows video bookmarks in a RecyclerView for one of two owner fragments, a recorded-video one or
 * a live one. Which constructor is used decides the owner; only that fragment's field is set and
 * the other stays null. Each row gets a grey icon chosen by bookmark type, the name, and the time
 * in brackets. The name either has matches of the search text highlighted in red or is prefixed by
 * a pretty date. Tapping a row turns its h:m:s time into seconds and seeks the app-wide detail
 * dialog if one exists, and the delete and edit icons hand the row's position to whichever
 * fragment is set.
 */
package com.miretia.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.fragments.VideoBookmarkFragment;
import com.miretia.fragments.VideoLiveBookmarkFragment;
import com.miretia.responsebody.SaveVideoBookmarksResponse.SaveVideoBookmarksData;
import com.miretia.utils.DateFactory;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookmarkAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Held by reference, not copied, so the rows read the caller's list as it stands at each bind.
     */
    private List<SaveVideoBookmarksData> videoBookmarksDataList;
    private ViewHolder viewHolder;
    private VideoBookmarkFragment bookmarkFragment;
    View itemView;
    /**
     * Null or empty means no search is active, and then names get the date prefix instead of
     * highlighting.
     */
    String searchText;
    private VideoLiveBookmarkFragment videoLiveBookmarkFragment;

    public BookmarkAdapter(Context mContext, VideoBookmarkFragment bookmarkFragment, List<SaveVideoBookmarksData> videoBookmarksDataList, String searchText) {
        this.mContext = mContext;
        this.bookmarkFragment = bookmarkFragment;
        this.videoBookmarksDataList = videoBookmarksDataList;
        this.searchText = searchText;
    }

    public BookmarkAdapter(Context mContext, VideoLiveBookmarkFragment videoLiveBookmarkFragment, List<SaveVideoBookmarksData> videoBookmarksDataList, String searchText) {
        this.mContext = mContext;
        this.videoLiveBookmarkFragment = videoLiveBookmarkFragment;
        this.videoBookmarksDataList = videoBookmarksDataList;
        this.searchText = searchText;
    }

    @Override
    public int getItemCount() {
        return videoBookmarksDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            viewHolder = (ViewHolder) holder;

            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
            progressDrawable.setStrokeWidth(5f);
            progressDrawable.setCenterRadius(25f);
            progressDrawable.start();

            RequestOptions options = new RequestOptions();
            options.placeholder(progressDrawable);
            options.error(R.drawable.no_thumbnail);
            // Maps the bookmark type to a grey icon in the thumbnail slot; the match is exact and
            // case-sensitive, and any other type sets no image.
            switch (videoBookmarksDataList.get(holder.getAdapterPosition()).getType()) {
                case "General":
                    viewHolder.iv_videoThumbnail.setImageResource(R.drawable.ic_flag_grey_18dp);
                    break;
                case "Interesting":
                    viewHolder.iv_videoThumbnail.setImageResource(R.drawable.ic_favorite_grey_18dp);
                    break;
                case "Important":
                    viewHolder.iv_videoThumbnail.setImageResource(R.drawable.ic_info_grey_18dp);
                    break;
                case "Unclear":
                    viewHolder.iv_videoThumbnail.setImageResource(R.drawable.ic_visibility_off_grey_18dp);
                    break;
            }
            if (searchText != null && !searchText.isEmpty()) {
                String replacement = "<font color='red'>" + searchText + "</font>";
                // Case-insensitive literal match: Pattern.quote keeps regex characters in the
                // search text literal, and quoteReplacement keeps $ and \ in the replacement
                // literal. For example, the name "Intro scene" with the search "INTRO" gives
                // "<font color='red'>INTRO</font> scene", so the highlight uses the search text's
                // casing.
                String replacedString = videoBookmarksDataList.get(holder.getAdapterPosition()).getName().replaceAll("(?i)" + Pattern.quote(searchText), Matcher.quoteReplacement(replacement));
                viewHolder.tv_name.setText(Html.fromHtml(replacedString));
            } else {
                // Without a search, the name is prefixed by DateFactory's pretty form of the date
                // it was added, joined by a space.
                viewHolder.tv_name.setText(DateFactory.getInstance().getMyPrettyDate(videoBookmarksDataList.get(holder.getAdapterPosition()).getDateAdded()) + " " + videoBookmarksDataList.get(holder.getAdapterPosition()).getName());
            }
            viewHolder.tv_time.setText("(" + videoBookmarksDataList.get(holder.getAdapterPosition()).getTime() + ")");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Seeks only when the app-wide detail dialog exists; otherwise the tap
                        // does nothing.
                        if (AppControllerPlayMediaShareIQ.getInstance().detailDialog != null) {
                            // Time must be "h:m:s" with three numeric parts; fewer parts or
                            // non-numbers throw and are caught below, so the tap only logs a stack
                            // trace. For example, "01:02:03" gives 1*3600 + 2*60 + 3 = 3723,
                            // passed on as the string "3723".
                            String[] str = String.valueOf(videoBookmarksDataList.get(holder.getAdapterPosition()).getTime()).split(":");
                            String hrs = str[0];//h
                            String min = str[1];//m
                            String sec = str[2];//s
                            int total_time = (Integer.parseInt(hrs) * 60 * 60 + Integer.parseInt(min) * 60 + Integer.parseInt(sec));
                            AppControllerPlayMediaShareIQ.getInstance().detailDialog.seekToPosition(String.valueOf(total_time));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            viewHolder.iv_deleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks run, but only the fragment set by the chosen constructor is
                    // non-null; the delete uses the position given to this bind.
                    if (bookmarkFragment != null) {
                        bookmarkFragment.deleteVideoBookmarks(position);
                    }
                    if (videoLiveBookmarkFragment != null) {
                        videoLiveBookmarkFragment.deleteVideoBookmarks(position);
                    }

                }
            });

            viewHolder.iv_edited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same rule, calling dialogEditBookmark on whichever fragment is
                    // set, with the bind-time position.
                    if (bookmarkFragment != null) {
                        bookmarkFragment.dialogEditBookmark(position);
                    }
                    if (videoLiveBookmarkFragment != null) {
                        videoLiveBookmarkFragment.dialogEditBookmark(position);
                    }

                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the single row_bookmark layout, and the parent only supplies layout
        // params because attachToRoot is false.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bookmark, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Looks up the five row views once per inflated row, so binds do not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_videoThumbnail;
        TextView tv_name;
        TextView tv_time;
        ImageView iv_deleted;
        ImageView iv_edited;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_deleted = itemView.findViewById(R.id.iv_deleted);
            iv_edited = itemView.findViewById(R.id.iv_edited);
        }
    }

}
