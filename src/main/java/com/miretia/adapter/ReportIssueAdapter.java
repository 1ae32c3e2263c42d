/*
 * Lists report images in a RecyclerView, one row per ReportImageItem, and each row shows only the
 * image name. The list is held by reference, so rows read whatever the caller's list holds when
 * the adapter is notified. Each row's holder handles two clicks. A tap on the delete icon asks
 * ReportIssuesActivity to remove the item at the row's current position. A tap on the row body
 * builds an ImageViewDialog over the same list, starting at that position, and stores it on the
 * application singleton.
 */
package com.miretia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.activity.ReportIssuesActivity;
import com.miretia.customviews.CustomTextView;
import com.miretia.customviews.ImageViewDialog;
import com.miretia.responsebody.ReportImageItem;

import java.util.List;

public class ReportIssueAdapter extends RecyclerView.Adapter<ReportIssueAdapter.ViewHolder> {

    /**
     * Same list object the caller passed in, not a copy; getItemCount and each bind read it
     * directly.
     */
    private List<ReportImageItem> reportListItem;
    private Activity context;
    /**
     * May be null, and then delete taps do nothing.
     */
    private ReportIssuesActivity reportIssuesActivity;


    public ReportIssueAdapter(Activity context, ReportIssuesActivity reportIssuesActivity, List<ReportImageItem> dataSet) {
        this.context = context;
        this.reportListItem = dataSet;
        this.reportIssuesActivity = reportIssuesActivity;

    }

    @Override
    public int getItemCount() {
        return reportListItem.size();
    }

    @Override
    public void onBindViewHolder(final ReportIssueAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.tv_image_path.setText(reportListItem.get(position).getImageName());

    }

    // Create new views (invoked by the layout manager)

    @Override
    public ReportIssueAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's size params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_report_issue, viewGroup, false);
        return new ReportIssueAdapter.ViewHolder(view);
    }

    // Holds the views of one report image row and handles its clicks
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView tv_image_path;
        ImageView iv_delete;
        RelativeLayout rl_parent;

        public ViewHolder(View view) {
            super(view);
            tv_image_path = view.findViewById(R.id.tv_image_path);
            iv_delete = view.findViewById(R.id.iv_delete);
            rl_parent = view.findViewById(R.id.rl_parent);

            iv_delete.setOnClickListener(this);
            rl_parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reads the row's index at click time, and it can be NO_POSITION
            // (-1) while the list is being laid out again.
            switch (v.getId()) {
                case R.id.iv_delete:
                    if (reportIssuesActivity != null)
                        reportIssuesActivity.deleteItemList(getAdapterPosition());
                    break;
                case R.id.rl_parent:
                    AppControllerPlayMediaShareIQ.getInstance().mImageViewDialog = new ImageViewDialog(context, getAdapterPosition(), reportListItem);
                    break;
            }
        }
    }
}
