/*
 * Lists report images by name in a RecyclerView, one text row each. Rows follow the size and order
 * of the list passed in, which is held by reference and not copied.
 */
package com.miretia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.ReportImageItem;

import java.util.List;

public class DialNumbersAdapter extends RecyclerView.Adapter<DialNumbersAdapter.ViewHolder> {

    private Activity context;
    private List<ReportImageItem> reportListItem;

    public DialNumbersAdapter(Activity context, List<ReportImageItem> reportListItem) {
        this.context = context;
        this.reportListItem = reportListItem;
    }

    @Override
    public int getItemCount() {
        return reportListItem.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Shows only the image name of the item at this position.
        holder.tv_image_path.setText(reportListItem.get(position).getImageName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dial_number, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextView tv_image_path;
        RelativeLayout rl_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_image_path = (CustomTextView) itemView.findViewById(R.id.tv_image_path);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            // The holder itself is the click listener for the whole row's parent layout.
            rl_parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
