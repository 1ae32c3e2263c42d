/*
 * Lists date labels in a RecyclerView and passes a tapped label's adapter position to
 * ShowAllVideosActivity.setSelectedDateName. Null list entries are drawn as progress rows, so
 * getItemViewType picks the holder type that onCreateViewHolder inflates and onBindViewHolder
 * fills only label rows. No entry is marked as selected, because binding never touches the row's
 * check icon.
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

import java.util.List;

public class DateFilterAdapter_2 extends RecyclerView.Adapter {
    private List<String> arrayList;
    /**
     * Any view type other than VIEW_ITEM makes onCreateViewHolder inflate a progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private ShowAllVideosActivity showAllVideosActivity;
    private Context mContext;
    /**
     * Overwritten on each bind, so it refers only to the last label row bound.
     */
    private ViewHolder viewHolder;

    public DateFilterAdapter_2(Context context, ShowAllVideosActivity showAllVideosActivity, List<String> arrayList) {
        this.arrayList = arrayList;
        this.showAllVideosActivity = showAllVideosActivity;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // A null entry is shown as a progress row
    @Override
    public int getItemViewType(int position) {
        return arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerView.ViewHolder holder1 = holder;
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
            // Reaching this line means the entry is non-null, because only non-null entries get a
            // ViewHolder.
            viewHolder.tv_instituteName.setText(arrayList.get(holder.getAdapterPosition()));
            viewHolder.tv_instituteName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it still points to the right row if
                    // items were inserted or removed after binding. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    showAllVideosActivity.setSelectedDateName(holder1.getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        if (type == VIEW_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_institute_spinner, viewGroup, false);
            viewHolder = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_progress_dialog, viewGroup, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_instituteName;
        RelativeLayout rel_mainLayout;
        ImageView iv_checkedItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_mainLayout = itemView.findViewById(R.id.rel_mainLayout);
            tv_instituteName = (CustomTextView) itemView.findViewById(R.id.tv_instituteName);
            // Keeps the visibility the layout gives it, because no bind step in this adapter
            // changes it.
            iv_checkedItem = (ImageView) itemView.findViewById(R.id.iv_checkedItem);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
