/*
 * Feeds an expandable list from one list of comments. Each comment is a group row built from
 * row_comments, and each of its child items is a child row built from row_comments_reply. Both row
 * builders reuse a passed-in view when there is one and reset every view they touch, including an
 * avatar built from the same initials rules as the other comment adapters. Counts and lookups all
 * index into the shared list by group and child position, so every comment reached here needs a
 * non-null child list. Each constructor sets only one of the two fragment fields.
 */
package com.miretia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.miretia.R;
import com.miretia.fragments.VideoCommentsFragment;
import com.miretia.fragments.VideoLiveCommentsFragment;
import com.miretia.responsebody.GetCommentsResponse.GetCommentsData;
import com.miretia.utils.DateFactory;

import java.util.List;

/**
 * Expandable list of comments as groups and their replies as children. Reply taps go to whichever
 * fragment was passed to the constructor; on live comments a tap on the responses label opens the thread.
 */
public class CommentsExpandableAdapter extends BaseExpandableListAdapter {

    Context mContext;

    /**
     * Held by reference; the group count, child counts and every row read it directly on each
     * call.
     */
    private List<GetCommentsData> getCommentsData;
    private VideoCommentsFragment videoCommentsFragment;
    /**
     * Set only by the live constructor; while it is null, the responses label does nothing.
     */
    private VideoLiveCommentsFragment videoLiveCommentsFragment;

    public CommentsExpandableAdapter(Context mContext, VideoCommentsFragment videoCommentsFragment, List<GetCommentsData> getCommentsData) {
        this.mContext = mContext;
        this.videoCommentsFragment = videoCommentsFragment;
        this.getCommentsData = getCommentsData;
    }
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Only delegates to the base class, which keeps the observers that notifyDataSetChanged
        // informs.
        super.registerDataSetObserver(observer);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every reply row can be selected and clicked.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // The ids below are plain positions, not values tied to the data, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View rowView = view;

        // A passed-in view is reused as is, and a new row is inflated only when none is given;
        // inflating with a null parent drops the layout root's params.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_comments_reply, null);
        }

        ImageView iv_userDP = (ImageView) rowView.findViewById(R.id.iv_userDP);
        TextView tv_comment = (TextView) rowView.findViewById(R.id.tv_comment);
        TextView tv_time = (TextView) rowView.findViewById(R.id.tv_time);
        View item_child_divider = (View) rowView.findViewById(R.id.item_child_divider);

        // Only the last reply of a group shows the divider, closing off that group.
        if (isLastChild){
            item_child_divider.setVisibility(View.VISIBLE);
        }else {
            item_child_divider.setVisibility(View.GONE);
        }


        String displayChar = "";

        // Initials avatar for a reply author, using the same rules as the group row.
        String userNameTextValue = getCommentsData.get(groupPosition).getChildItems().get(childPosition).getFullName().trim();
        // Names of up to two characters after trimming leave the avatar text empty.
        if (userNameTextValue.length() > 2) {
            if (userNameTextValue.split(" +").length > 1) {
                String firstInitial = userNameTextValue.split(" +")[0].substring(0, 1);
                String secondInitial = userNameTextValue.split(" +")[1].substring(0, 1);
                displayChar = firstInitial + secondInitial;
            } else {
                displayChar = userNameTextValue.split(" ")[0].substring(0, 2);
            }

        }

        // Reply avatars use colorPrimary text on the grey border colour, unlike the rows of the
        // RecyclerView adapters.
        @SuppressLint("ResourceAsColor") TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(mContext.getResources().getColor(R.color.colorPrimary))
                .withBorder(2)
                .toUpperCase()
                .endConfig()
                .buildRound(displayChar, mContext.getResources().getColor(R.color.color_grey_border_editText));
        iv_userDP.setImageDrawable(drawable);

        tv_comment.setText(getCommentsData.get(groupPosition).getChildItems().get(childPosition).getCommentText());

        // String.valueOf turns the Object date into the string that DateFactory formats.
        tv_time.setText(DateFactory.getInstance().getConvertedDateComment(String.valueOf(getCommentsData.get(groupPosition).getChildItems().get(childPosition).getDateAdded())));

        return rowView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child list is read without a null check, so each group's getChildItems must be
        // non-null.
        return getCommentsData.get(groupPosition).getChildItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCommentsData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return getCommentsData.size();
    }


    @Override
    public long getGroupId(int i) {
        // The group id is the group's position.
        return i;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        View rowView = view;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_comments, null);
        }

        ImageView iv_userDP = (ImageView) rowView.findViewById(R.id.iv_userDP);
        TextView tv_comment = (TextView) rowView.findViewById(R.id.tv_comment);
        TextView tv_time = (TextView) rowView.findViewById(R.id.tv_time);
        TextView tv_reply = (TextView) rowView.findViewById(R.id.tv_reply);
        View item_divider = (View) rowView.findViewById(R.id.item_divider);

        // The group divider shows while the group is collapsed and hides while it is expanded,
        // when the last child's divider closes the group instead.
        if (isExpanded){
            item_divider.setVisibility(View.GONE);
        }else {
            item_divider.setVisibility(View.VISIBLE);
        }


        String displayChar = "";

        String userNameTextValue = getCommentsData.get(groupPosition).getFullName().trim();
        if (userNameTextValue.length() > 2) {
            if (userNameTextValue.split(" +").length > 1) {
                String firstInitial = userNameTextValue.split(" +")[0].substring(0, 1);
                String secondInitial = userNameTextValue.split(" +")[1].substring(0, 1);
                displayChar = firstInitial + secondInitial;
            } else {
                displayChar = userNameTextValue.split(" ")[0].substring(0, 2);
            }

        }

        @SuppressLint("ResourceAsColor") TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(mContext.getResources().getColor(R.color.colorPrimary))
                .withBorder(2)
                .toUpperCase()
                .endConfig()
                .buildRound(displayChar, mContext.getResources().getColor(R.color.color_grey_border_editText));
        iv_userDP.setImageDrawable(drawable);

        tv_comment.setText(getCommentsData.get(groupPosition).getCommentText());

        // E.g. three replies give "3 Responses | " followed by the formatted date; the count is
        // always followed by the word "Responses".
        tv_time.setText(getCommentsData.get(groupPosition).getChildItems().size()+" Responses | "+ DateFactory.getInstance().getConvertedDateComment(String.valueOf(getCommentsData.get(groupPosition).getDateAdded())));

        // Listeners are set again on every call, so a reused row reports the group it currently
        // shows.
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fragment is checked on its own; because a constructor sets only one, only
                // that fragment receives the group's bookmark id.
                if (videoCommentsFragment != null) {
                    videoCommentsFragment.onReply(getCommentsData.get(groupPosition).getBookmarkId());
                }

                if (videoLiveCommentsFragment != null) {
                    videoLiveCommentsFragment.onReply(getCommentsData.get(groupPosition).getBookmarkId());
                }

            }
        });

        // The "N Responses" label opens the live comment's thread (CommentDetailActivity).
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoLiveCommentsFragment != null) videoLiveCommentsFragment.onReponsesClick(groupPosition);
            }
        });

        return rowView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the reply object itself, the same one getChildView reads.
        return getCommentsData.get(groupPosition).getChildItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within their group.
        return childPosition;
    }

    /**
     * Leaves videoCommentsFragment null, so reply taps go only to the live fragment and the
     * responses label is active.
     */
    public CommentsExpandableAdapter(Context mContext, VideoLiveCommentsFragment videoLiveCommentsFragment, List<GetCommentsData> getCommentsData) {
        this.mContext = mContext;
        this.videoLiveCommentsFragment = videoLiveCommentsFragment;
        this.getCommentsData = getCommentsData;
    }
}
