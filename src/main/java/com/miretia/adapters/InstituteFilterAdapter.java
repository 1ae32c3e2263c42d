/*
 * Feeds a RecyclerView with institute rows, where a null entry in the list becomes a progress row
 * instead. getItemViewType picks the row kind from whether the entry is null, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only institute rows: it
 * puts the name in the text view and shows the check mark on the row whose name matches
 * selectedName. The list is stored as passed, not copied, so its size and contents at each call
 * decide what is shown.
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
import com.miretia.responsebody.LoginResponse.InstituteList;

import java.util.List;

public class InstituteFilterAdapter extends
        RecyclerView.Adapter {

    private List<InstituteList> arrayList;
    private Context mContext;
    private LecturesFragment drawer_lecturesFragment;
    /**
     * The two view-type codes returned by getItemViewType and tested in onCreateViewHolder; any
     * code other than VIEW_ITEM gets the progress layout.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Compared after trim() and ignoring case, so it must not be null; for example " abc " marks
     * the row named "ABC".
     */
    String selectedName;
    /**
     * Overwritten on every bind, so it refers only to the most recently bound row.
     */
    private ViewHolder viewHolder;

    public InstituteFilterAdapter(Context mContext, LecturesFragment drawer_lecturesFragment, List<InstituteList> arrayList, String selectedName) {
        this.arrayList = arrayList;
        this.drawer_lecturesFragment = drawer_lecturesFragment;
        this.mContext = mContext;
        this.selectedName = selectedName;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields VIEW_PROG, so progress rows can sit in the same list as institutes.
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
            // The entry is fetched by holder.getAdapterPosition(), which RecyclerView reports as
            // NO_POSITION (-1) while a layout update is pending; get(-1) would then throw an
            // IndexOutOfBoundsException.
            viewHolder.tv_instituteName.setText(arrayList.get(holder.getAdapterPosition()).getName());
            // Both names are trimmed before comparing, so any non-null entry must return a
            // non-null getName().
            if (selectedName.trim().equalsIgnoreCase(arrayList.get(holder.getAdapterPosition()).getName().trim())) {
                // The check mark is shown on the matching row and hidden on every other row, so a
                // recycled holder does not keep its check on a row that does not match.
                viewHolder.iv_checkedItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_checkedItem.setVisibility(View.GONE);
            }

            viewHolder.tv_instituteName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Passing false with the parent lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        if (viewType == VIEW_ITEM) {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_institute_spinner, viewGroup, false);
            viewHolder = new ViewHolder(rootView);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_progress_dialog, viewGroup, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Looks up the three child views once per inflated row, so each bind reuses them instead of
     * searching the view tree.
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
     * Carries no views, and onBindViewHolder leaves it untouched, so a progress row always shows
     * its layout as inflated.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }
    }


}
