/*
 * Binds a list of SceneModel entries to rows of R.layout.row_scene, each showing the scene time
 * formatted by DateFactory and a thumbnail loaded by Glide with a spinning placeholder and a
 * fallback image. Tapping a thumbnail asks the application-wide detailDialog to seek to that
 * scene's time, but only while that dialog's getDialog() returns non-null. The list passed to the
 * constructor is kept as the same object, so changes the caller makes to it appear only after a
 * notify call on this adapter.
 */
package com.miretia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.UserDashboardActivity;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.DateFactory;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter {

    /**
     * Not copied: getItemCount and every bind read this list directly.
     */
    private List<SceneModel> sceneModelList;
    Context mContext;
    /**
     * Overwritten by each onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    View itemView;
    /**
     * Overwritten on each bind and so refers only to the most recently bound holder.
     */
    private SceneAdapter.ViewHolder viewHolder;
    private UserDashboardActivity userDashboardActivity;

    public SceneAdapter(Context context, UserDashboardActivity userDashboardActivity, List<SceneModel> sceneModelList) {
        this.mContext = context;
        this.userDashboardActivity = userDashboardActivity;
        this.sceneModelList = sceneModelList;
    }

    @Override
    public int getItemCount() {
        // A null list throws a NullPointerException here, because size() is called on it.
        return sceneModelList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scene, parent, false);
        viewHolder = new SceneAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SceneAdapter.ViewHolder) {
            viewHolder = (SceneAdapter.ViewHolder) holder;
            // The item is read through getAdapterPosition() rather than the bound position, so it
            // follows the holder's current place in the adapter; the raw time value is passed to
            // secondToMinuteHourFormat for display.
            viewHolder.tv_scene_time.setText(DateFactory.getInstance().secondToMinuteHourFormat(sceneModelList.get(holder.getAdapterPosition()).getTime()));
            // A new drawable is built and started on each bind so the placeholder animates while
            // Glide loads; the stroke width and radius are in pixels.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.start();

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(circularProgressDrawable);
            requestOptions.error(R.drawable.no_thumbnail);

            // The placeholder and the error image are applied as defaults of this RequestManager,
            // so a failed load shows no_thumbnail.
            Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(sceneModelList.get(holder.getAdapterPosition()).getThumbnail()).into(viewHolder.iv_thumbnail);

            viewHolder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and the tap does nothing while the
                    // singleton's detailDialog has no live dialog.
                    if (AppControllerPlayMediaShareIQ.getInstance().detailDialog.getDialog() != null) {
                        AppControllerPlayMediaShareIQ.getInstance().detailDialog.seekToPosition(String.valueOf(sceneModelList.get(holder.getAdapterPosition()).getTime()));
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        CustomTextView tv_scene_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tv_scene_time = itemView.findViewById(R.id.tv_scene_time);
        }
    }
}
