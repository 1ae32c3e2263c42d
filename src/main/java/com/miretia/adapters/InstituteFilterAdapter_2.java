/*
 * Feeds a RecyclerView with institute names, turning each null list entry into a progress row
 * instead. getItemViewType picks the row kind from whether the entry is null, and
 * onCreateViewHolder inflates the row or progress layout to match. onBindViewHolder only sets the
 * name text on institute rows and marks no selection, so the check image keeps whatever visibility
 * the row layout gives it. The list is stored as passed, not copied, so changes to it show once
 * the adapter is notified.
 */
package com.miretia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.activity.ShowAllVideosActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.LoginResponse.InstituteList;

import java.util.List;

public class InstituteFilterAdapter_2 extends
        RecyclerView.Adapter {

    private List<InstituteList> arrayList;
    private Context mContext;
    private ShowAllVideosActivity showAllVideosActivity;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any code other than
     * VIEW_ITEM falls through to the progress layout.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Reassigned on every bind, so it only ever refers to the last bound row.
     */
    private ViewHolder viewHolder;

    public InstituteFilterAdapter_2(Context mContext, ShowAllVideosActivity showAllVideosActivity, List<InstituteList> arrayList) {
        this.arrayList = arrayList;
        this.showAllVideosActivity = showAllVideosActivity;
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become VIEW_PROG rows, so placeholders can be mixed in with institutes.
        return arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // Uses holder.getAdapterPosition(), which is NO_POSITION (-1) while a layout update is
            // pending, and get(-1) would throw; a non-null entry with a null name simply shows
            // empty text.
            viewHolder.tv_instituteName.setText(arrayList.get(holder.getAdapterPosition()).getName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ITEM) {
            // The parent is passed only for layout params; false leaves attaching the row to
            // RecyclerView.
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_institute_spinner, viewGroup, false);
            viewHolder = new ViewHolder(rootView);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_progress_dialog, viewGroup, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Finds the child views once per inflated row so binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_instituteName;
        RelativeLayout rel_mainLayout;
        ImageView iv_checkedItem;

        public ViewHolder(View view) {
            super(view);
            rel_mainLayout = (RelativeLayout) view.findViewById(R.id.rel_mainLayout);
            tv_instituteName = (CustomTextView) view.findViewById(R.id.tv_instituteName);
            iv_checkedItem = (ImageView) view.findViewById(R.id.iv_checkedItem);
        }
    }

    /**
     * Holds the progress layout with no fields; onBindViewHolder does nothing for it.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }
    }


}
