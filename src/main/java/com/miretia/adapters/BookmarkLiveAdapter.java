/*
 * Shows a live video's bookmarks in a RecyclerView for VideoLivePlayActivity, which also handles
 * the row actions. Each row gets the bookmark name, with matches of the search text highlighted in
 * red when a search is active, and the bookmark time as text. A thumbnail load is queued through
 * Glide with a spinner placeholder and a fallback image, and then the image view is set GONE. The
 * delete and edit icons pass the row's bind-time position to the activity. The row layout is
 * picked by device type when the row is inflated.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.R;
import com.miretia.activity.VideoLivePlayActivity;
import com.miretia.responsebody.GetVideoBookmarksResponse.GetVideoBookmarksData;
import com.miretia.utils.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookmarkLiveAdapter extends RecyclerView.Adapter {
    Context mContext;
    VideoLivePlayActivity videoLivePlayActivity;
    /**
     * Held by reference as passed in; getItemCount and every bind read it directly.
     */
    private List<GetVideoBookmarksData> videoBookmarksDataList;
    private ViewHolder viewHolder;
    View itemView;
    String searchText;

    public BookmarkLiveAdapter(Context mContext, VideoLivePlayActivity videoPlayActivity, List<GetVideoBookmarksData> videoBookmarksDataList, String searchText) {
        this.mContext = mContext;
        // Must be non-null, because the delete and edit listeners call it without a check.
        this.videoLivePlayActivity = videoPlayActivity;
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

            // Spinner with stroke 5 and radius 25, shown while Glide loads; no_thumbnail replaces
            // it when the load fails.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(mContext);
            progressDrawable.setStrokeWidth(5f);
            progressDrawable.setCenterRadius(25f);
            progressDrawable.start();

            RequestOptions options = new RequestOptions();
            options.placeholder(progressDrawable);
            options.error(R.drawable.no_thumbnail);

            // setDefaultRequestOptions applies the placeholder and error image to loads made
            // through this request manager, here the row's getThumbnail value.
            Glide.with(mContext).setDefaultRequestOptions(options)
                    .load(videoBookmarksDataList.get(holder.getAdapterPosition()).getThumbnail())
                    .into(viewHolder.iv_videoThumbnail);
            viewHolder.iv_videoThumbnail.setVisibility(View.GONE);
            if (searchText != null && !searchText.isEmpty()) {
                String replacement = "<font color='red'>" + searchText + "</font>";
                // Case-insensitive literal match with regex and replacement characters quoted: the
                // search "ab" on the name "AbC" yields "<font color='red'>ab</font>C", which
                // Html.fromHtml renders with the match in red.
                String replacedString = videoBookmarksDataList.get(holder.getAdapterPosition()).getName().replaceAll("(?i)" + Pattern.quote(searchText), Matcher.quoteReplacement(replacement));
                viewHolder.tv_name.setText(Html.fromHtml(replacedString));
            } else {
                // Without a search, the plain name is shown with no date prefix.
                viewHolder.tv_name.setText(videoBookmarksDataList.get(holder.getAdapterPosition()).getName());
            }
            // Time is shown as-is via String.valueOf, without brackets.
            viewHolder.tv_time.setText(String.valueOf(videoBookmarksDataList.get(holder.getAdapterPosition()).getTime()));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewHolder.iv_deleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position passed to this bind, captured by the listener.
                    videoLivePlayActivity.deleteVideoBookmarks(position);
                }
            });

            viewHolder.iv_edited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoLivePlayActivity.dialogEditBookmark(position);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The result of Utils.getDeviceType is compared ignoring case: "small" selects
        // row_bookmark_small, and any other value selects row_bookmark.
        if (Utils.getDeviceType(mContext).equalsIgnoreCase("small")) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bookmark_small, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bookmark, parent, false);
        }
        return new ViewHolder(itemView);
    }


    /**
     * Caches the row's five child views; both layouts need all five ids, or findViewById returns
     * null and the bind fails on that view.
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
