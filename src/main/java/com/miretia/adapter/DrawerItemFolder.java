/*
 * Binds DrawerItem rows with text, an icon shown only for fragment hosts, and a selection
 * highlight. Taps go to a VideoLibraryFragment, a LecturesFragment or a UserDashboardActivity
 * context, checked in that order. Selection is stored on the items and set through setSelected,
 * which redraws every row. Indentation ignores position: each row is indented 60 pixels for the
 * lectures host, or for the video library host with role id "1", "2" or "3". Otherwise rows stay
 * flush.
 */
package com.miretia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.data.DrawerItem;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Utils;

import java.util.List;

public class DrawerItemFolder extends RecyclerView.Adapter<DrawerItemFolder.DrawerItemHolder> {

    private List<DrawerItem> items;
    private List<Integer> drawerIcons;
    private Context mContext;
    private LecturesFragment mLecturesFragment;
    private VideoLibraryFragment mVideoLibFragment;

    public DrawerItemFolder(Context context, List<DrawerItem> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Selects only the item at index and clears the rest; an out-of-range index clears all of
     * them. A null or empty list skips the redraw.
     */
    public void setSelected(int index) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == index);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(DrawerItemHolder holder, final int position) {
        // The icon is set from the item only when a fragment host was given; otherwise the icon
        // view is hidden.
        if (mVideoLibFragment != null && mVideoLibFragment instanceof VideoLibraryFragment)
            holder.itemIcon.setImageResource(items.get(position).getIconId());
        else if (mLecturesFragment != null && mLecturesFragment instanceof LecturesFragment) {
            holder.itemIcon.setImageResource(items.get(position).getIconId());
        } else {
            holder.itemIcon.setVisibility(View.GONE);
        }

        holder.itemText.setText(items.get(position).getText());

        // Both branches set background, highlight bar and tint, so a recycled row never shows the
        // previous row's selection.
        if (items.get(position).isSelected()) {
            holder.itemView.setBackgroundResource(android.R.color.white);
            holder.view_highlight.setVisibility(View.VISIBLE);
            holder.itemIcon.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorAccentOld)));
        } else {
            holder.itemView.setBackgroundResource(android.R.color.transparent);
            holder.itemIcon.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorPrimary)));
            holder.view_highlight.setVisibility(View.GONE);
        }

        // Any of the three role ids with the video library host gives every row a 60-pixel left
        // margin and the action bar height. Example: with role "3", row 0 and row 9 are indented
        // alike.
        if (mVideoLibFragment != null && AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("1")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Utils.getActionBarHeight(mContext));
            layoutParams.setMargins(60, 0, 0, 0);
            holder.rl_item.setLayoutParams(layoutParams);
            holder.rl_item.requestLayout();
        } else if (mVideoLibFragment != null && AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("2")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Utils.getActionBarHeight(mContext));
            layoutParams.setMargins(60, 0, 0, 0);
            holder.rl_item.setLayoutParams(layoutParams);
            holder.rl_item.requestLayout();
        } else if (mVideoLibFragment != null && AppSharedPreference.getPreferences(mContext, "Pref_RoleID").equals("3")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Utils.getActionBarHeight(mContext));
            layoutParams.setMargins(60, 0, 0, 0);
            holder.rl_item.setLayoutParams(layoutParams);
            holder.rl_item.requestLayout();
        } else if (mLecturesFragment != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Utils.getActionBarHeight(mContext));
            layoutParams.setMargins(60, 0, 0, 0);
            holder.rl_item.setLayoutParams(layoutParams);
            holder.rl_item.requestLayout();
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Utils.getActionBarHeight(mContext));
            layoutParams.setMargins(0, 0, 0, 0);
            holder.rl_item.setLayoutParams(layoutParams);
            holder.rl_item.requestLayout();
        }

        // Rebuilt on each bind with the current position. The video library gets position and
        // text; the lectures fragment also gets the item id. The dashboard activity is tried only
        // when neither fragment is set.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoLibFragment != null && mVideoLibFragment instanceof VideoLibraryFragment) {
                    mVideoLibFragment.drawerItemClick(position, items.get(position).getText());
                } else if (mLecturesFragment != null && mLecturesFragment instanceof LecturesFragment) {
                    mLecturesFragment.drawerItemClick(position, items.get(position).getText(), items.get(position).getId());
                } else if (mContext != null && mContext instanceof UserDashboardActivity) {
                    ((UserDashboardActivity) mContext).drawerItemClick(position, items.get(position).getText());
                }
            }
        });
    }

    @Override
    public DrawerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_drawer, parent, false);
        DrawerItemHolder viewHolder = new DrawerItemHolder(itemLayoutView);
        return viewHolder;
    }


    /**
     * Caches the row's views once per inflated layout.
     */
    public class DrawerItemHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public ImageView itemIcon;
        public RelativeLayout rl_parent, rl_item;
        View view_highlight;

        public DrawerItemHolder(View itemView) {
            super(itemView);
            itemIcon = (ImageView) itemView.findViewById(R.id.drawer_icon);
            itemText = (TextView) itemView.findViewById(R.id.drawer_text);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            view_highlight = itemView.findViewById(R.id.view_highlight);
        }
    }

    /**
     * Video library host: icons, role-based indentation of all rows, and taps routed to that
     * fragment.
     */
    public DrawerItemFolder(Context context, VideoLibraryFragment mVideoLibFragment, List<DrawerItem> items) {
        this.items = items;
        this.mContext = context;
        this.mVideoLibFragment = mVideoLibFragment;
    }

    /**
     * Lectures host: icons, indentation of all rows, and taps that also pass the item id.
     */
    public DrawerItemFolder(Context context, LecturesFragment mLecturesFragment, List<DrawerItem> items) {
        this.items = items;
        this.mContext = context;
        this.mLecturesFragment = mLecturesFragment;
    }


}
