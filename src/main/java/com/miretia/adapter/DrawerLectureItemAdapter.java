/*
 * Lists lecture drawer entries as text rows and shows a check mark on the row whose item id equals
 * mSelectedId. Taps go to the LecturesFragment with position, text and id. mSelectedId is static,
 * so every instance shares it, and each construction overwrites it with the id it is given.
 */
package com.miretia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.dashboard.fragments.VideoLibraryFragment;
import com.miretia.data.DrawerItem;

import java.util.List;

public class DrawerLectureItemAdapter extends RecyclerView.Adapter<DrawerLectureItemAdapter.DrawerItemHolder> {

    private List<DrawerItem> items;
    /**
     * Matched against item ids, not positions, so the check mark follows the item if the list
     * order changes.
     */
    public static int mSelectedId;
    private Context mContext;
    private LecturesFragment mLectureFragment;
    private VideoLibraryFragment mVideoLibFragment;

    public DrawerLectureItemAdapter(LecturesFragment context, List<DrawerItem> items, int selectedId) {
        this.items = items;
        DrawerLectureItemAdapter.mSelectedId = selectedId;
        this.mLectureFragment = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Updates the items' own selected flags and redraws; the check mark in onBindViewHolder
     * depends on mSelectedId, so this call alone does not move it.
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

        holder.itemText.setText(items.get(position).getText());
        // Both branches set visibility, so a recycled row drops a stale check mark.
        if (mSelectedId == items.get(position).getId()) {
            holder.iv_checkedItem.setVisibility(View.VISIBLE);
        } else {
            holder.iv_checkedItem.setVisibility(View.GONE);
        }

        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the lectures fragment receives taps; when it was passed as null, a tap does
                // nothing.
                if (mLectureFragment != null && mLectureFragment instanceof LecturesFragment) {
                    mLectureFragment.drawerItemClick(position, items.get(position).getText(), items.get(position).getId());
                }
            }
        });
    }

    @Override
    public DrawerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lecture_drawer, parent, false);
        DrawerItemHolder viewHolder = new DrawerItemHolder(itemLayoutView);
        return viewHolder;
    }


    /**
     * Looks up the row's text, check mark and parent layout once per inflated view.
     */
    public class DrawerItemHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public ImageView iv_checkedItem;
        public RelativeLayout rl_parent;

        public DrawerItemHolder(View itemView) {
            super(itemView);
            iv_checkedItem = (ImageView) itemView.findViewById(R.id.iv_checkedItem);
            itemText = (TextView) itemView.findViewById(R.id.tv_text);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }


}
