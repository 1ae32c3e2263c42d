/*
 * Shows date labels in a RecyclerView, puts a check icon on the label matching selectedText, and
 * passes a tapped label's adapter position to LecturesFragment.setSelectedDateName. Null list
 * entries become progress rows, so getItemViewType picks the holder that onCreateViewHolder
 * inflates and onBindViewHolder fills only label rows. The list is kept by reference and
 * selectedText is set only in the constructor.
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
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.LecturesFragment;

import java.util.List;

public class DateFilterAdapter extends RecyclerView.Adapter {
    private List<String> arrayList;
    /**
     * Any view type other than VIEW_ITEM makes onCreateViewHolder inflate a progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private LecturesFragment drawer_lecturesFragment;
    /**
     * Must be non-null, since onBindViewHolder calls trim on it for every label row.
     */
    String selectedText;
    private Context mContext;
    /**
     * Overwritten on each bind, so it refers only to the most recently bound label row.
     */
    private ViewHolder viewHolder;

    public DateFilterAdapter(Context context, LecturesFragment drawer_lecturesFragment, List<String> arrayList, String selectedText) {
        this.arrayList = arrayList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = context;
        this.selectedText = selectedText;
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
            viewHolder.tv_instituteName.setText(arrayList.get(holder.getAdapterPosition()));
            // Both sides are trimmed and compared ignoring case, so selectedText " March " matches
            // a row "march". Every other row is set to GONE, which also clears a check left on a
            // recycled view.
            if (selectedText.trim().equalsIgnoreCase(arrayList.get(holder.getAdapterPosition()).trim())) {
                viewHolder.iv_checkedItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_checkedItem.setVisibility(View.GONE);
            }
            viewHolder.tv_instituteName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // later inserts and removals. It can be RecyclerView.NO_POSITION while the row
                    // is being removed.
                    drawer_lecturesFragment.setSelectedDateName(holder1.getAdapterPosition());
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

    /**
     * Holds the views of one date row; rel_mainLayout is looked up even though binding leaves it
     * untouched.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_instituteName;
        RelativeLayout rel_mainLayout;
        ImageView iv_checkedItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_mainLayout = itemView.findViewById(R.id.rel_mainLayout);
            tv_instituteName = (CustomTextView) itemView.findViewById(R.id.tv_instituteName);
            iv_checkedItem = (ImageView) itemView.findViewById(R.id.iv_checkedItem);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
