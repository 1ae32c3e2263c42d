/*
 * Shows a live video's name and description, and passes taps on its rate, add-to-list and download
 * labels to the rest of the app as local broadcasts. The arguments bundle supplies title and
 * sub_title, and init, run from onFragmentReady, hides most sections of the detail layout before
 * filling the name and description. Two receivers are registered in onResume and unregistered in
 * onDestroy, with receiver_registered keeping them from being registered twice; they rewrite the
 * add-to-list and download labels when status broadcasts arrive. makeTextViewResizable and
 * addClickablePartTextViewResizable cut a TextView to a number of lines and add a clickable link
 * that switches between short and full text, while displayTagSection lays out comma-separated tags
 * after a delay.
 */
package com.miretia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.responsebody.GetVideoDetailsResponse.VideoDetailsData;
import com.miretia.responsebody.SceneModel;
import com.miretia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are assigned by VideoLiveDetailsFragment_ViewBinding, which looks up each
 * id in the layout from getFragmentLayout.
 */
public class VideoLiveDetailsFragment extends BaseFragment {
    private static final String TAG = VideoLiveDetailsFragment.class.getSimpleName();
    /**
     * receiver_registered is true while both local receivers are registered, so onResume registers
     * them at most once and onDestroy unregisters them only when they are registered.
     */
    public boolean isNewVideoPlay = false, isAddedToList = false, isDownloaded = false, isCaptionShow = true, isExchangeUrl = false, openPlayer = true,
            isHorizontalSwipe = false, receiver_registered;
    @BindView(R.id.tv_rate_video)
    CustomTextView tv_rate_video;
    @BindView(R.id.tv_download)
    CustomTextView tv_download;
    @BindView(R.id.tv_add_to_list)
    CustomTextView tv_add_to_list;
    @BindView(R.id.tv_video_detail)
    CustomTextView tv_video_detail;
    @BindView(R.id.tv_course_name)
    CustomTextView tv_course_name;
    @BindView(R.id.tv_videoDateTime)
    CustomTextView tv_videoDateTime;
    @BindView(R.id.tv_group_name)
    CustomTextView tv_group_name;
    @BindView(R.id.tv_play_count)
    CustomTextView tv_play_count;
    @BindView(R.id.detail_ratingBar)
    RatingBar detail_ratingBar;
    @BindView(R.id.video_tags)
    TagView video_tags;
    @BindView(R.id.scene_layout)
    RelativeLayout scene_layout;
    @BindView(R.id.download_layout)
    RelativeLayout download_layout;
    @BindView(R.id.ll_folder)
    LinearLayout ll_folder;
    @BindView(R.id.view_split)
    View view_split;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.rl_rating_play)
    RelativeLayout rl_rating_play;
    String userId = "";
    List<SceneModel> sceneModelList = new ArrayList<>();
    String[] tagginItems;
    String title, sub_title;
    private VideoDetailsData videoDetailsData;
    /**
     * Handles "broadcast_addtolist_status": the addtolist_status extra becomes the label text, and
     * the tick icon on the left is shown only when that text equals the remove_from_list string;
     * otherwise the icons are cleared. Any exception, such as getResources failing once the
     * fragment is detached, is printed and ignored.
     */
    BroadcastReceiver add_to_list_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "add_to_list_receiver called");
                // An intent without the extra leaves the label unchanged.
                if (intent.getStringExtra("addtolist_status") != null) {
                    tv_add_to_list.setText(intent.getStringExtra("addtolist_status"));
                    if (intent.getStringExtra("addtolist_status").equals(getResources().getString(R.string.remove_from_list)))
                        tv_add_to_list.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_arrow, 0, 0, 0);
                    else
                        tv_add_to_list.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "broadcast_download_status" in the same way: the download_status extra becomes the
     * label text, with the tick icon shown only when it equals the download_removed string.
     */
    BroadcastReceiver download_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs)
                    Log.e(TAG, "download_receiver called");
                if (intent.getStringExtra("download_status") != null) {
                    tv_download.setText(intent.getStringExtra("download_status"));
                    if (intent.getStringExtra("download_status").equals(getResources().getString(R.string.download_removed)))
                        tv_download.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick_arrow, 0, 0, 0);
                    else
                        tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Copies strSpanned into a SpannableStringBuilder and makes the first occurrence of
     * spanableText clickable; if the text does not contain it, the copy is returned with no span.
     * A click restores the full text and calls makeTextViewResizable again in the opposite mode:
     * from a viewMore link it expands with maxLine -1 and "View Less", otherwise it shrinks to 2
     * lines with "View More".
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final int maxLine, final String spanableText,
                                                                     final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        // The span runs from the first index of spanableText to that index plus its length; for
        // "abc View More" with "View More" that is 4 to 13.
        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        // Setting the same layout params again asks for a new layout pass, which
                        // the layout listener added by makeTextViewResizable needs before it can
                        // fire.
                        tv.setLayoutParams(tv.getLayoutParams());
                        // The tag holds the full text saved by the first makeTextViewResizable
                        // call, so each toggle starts from the complete text and not from the cut
                        // one.
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        if (viewMore) {
                            makeTextViewResizable(tv, -1, "View Less", false);
                        } else {
                            makeTextViewResizable(tv, 2, "View More", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }
        return ssb;
    }

    /**
     * Builds tags that cannot be deleted from a comma-separated string and gives the TagView a
     * fixed height equal to its measured height. The work is posted 700 ms later and then run on
     * the activity's UI thread; for "a,b" it makes two tags with ids "0" and "1" and texts "a" and
     * "b".
     */
    private void displayTagSection(final String strtags) {

        // new Handler() uses the Looper of the calling thread, so this method must be called from
        // a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the fragment is detached during the delay, getActivity() returns null and
                    // the exception it causes here is caught below.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            video_tags.removeAll();
                            if (strtags != null && !strtags.isEmpty()) {
                                if (strtags.contains(",")) {
                                    // Items are not trimmed, so "a, b" gives "a" and " b".
                                    tagginItems = strtags.split(",");
                                } else {
                                    tagginItems = new String[]{strtags};
                                }
                            } else {
                                video_tags.setVisibility(View.GONE);
                            }
                            List<Tag> tagList = new ArrayList<Tag>();
                            if (tagginItems != null && tagginItems.length > 0) {
                                for (int index = 0; index < tagginItems.length; index++) {
                                    Tag tag = new Tag(index + "");
                                    tag.text = tagginItems[index];
                                    tag.radius = 10f;
                                    tag.tagTextColor = ContextCompat.getColor(getActivity(), R.color.bottom_bar_back);
                                    // Tag text is size 14 on tablets and 11 on other devices.
                                    if (Utils.isTabletDevice(getActivity())) {
                                        tag.tagTextSize = 14;
                                    } else {
                                        tag.tagTextSize = 11;
                                    }
                                    tag.isDeletable = false;
                                    tag.background = ContextCompat.getDrawable(getActivity(), R.drawable.bg_hot_search_text);
                                    tagList.add(tag);
                                }
                                video_tags.addTags(tagList);
                                video_tags.invalidate();
                                // The height comes from getHeight, measured after the tags are
                                // added; the view sits below tv_video_detail with a 20-pixel top
                                // margin.
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight(video_tags));
                                lp.addRule(RelativeLayout.BELOW, R.id.tv_video_detail);
                                lp.setMargins(0, 20, 0, 0);
                                video_tags.setLayoutParams(lp);
                                video_tags.requestLayout();
                            } else {
                                video_tags.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700);
    }

    /**
     * Measures the view with a width of at most the screen width and no limit on height, so the
     * result is the height the tags need when they wrap at screen width, whatever the current
     * layout params are.
     */
    public static int getHeight(TagView tagView) {
        tagView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth(tagView.getContext()), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return tagView.getMeasuredHeight();
    }

    /**
     * Fills the header from the arguments and then, if video details are present, replaces it with
     * their title and shows the description.
     */
    private void init() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            sub_title = getArguments().getString("sub_title");
            tv_course_name.setVisibility(View.VISIBLE);
            // Title and sub_title go on two lines; a missing key gives null, which string
            // concatenation prints as "null".
            tv_course_name.setText(title + "\n" + sub_title);
        }
        // Every section except the name is hidden first; of these, only the description can be
        // shown again below.
        download_layout.setVisibility(View.GONE);
        tv_videoDateTime.setVisibility(View.GONE);
        scene_layout.setVisibility(View.GONE);
        view_split.setVisibility(View.GONE);
        ll_folder.setVisibility(View.GONE);
        tv_video_detail.setVisibility(View.GONE);
        video_tags.setVisibility(View.GONE);
        rl_rating_play.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);
        if (videoDetailsData != null) {
            tv_course_name.setVisibility(View.VISIBLE);
            tv_course_name.setText(videoDetailsData.getTitle());

            // The description is shown only when the value returned by Utils.CheckStringNull for
            // it is not empty.
            if (Utils.CheckStringNull(videoDetailsData.getDescription()).isEmpty()) {
                tv_video_detail.setVisibility(View.GONE);
            } else {
                tv_video_detail.setVisibility(View.VISIBLE);
                tv_video_detail.setText(videoDetailsData.getDescription());
            }
        }
    }

    public static VideoLiveDetailsFragment newInstance(Bundle bundle) {
        VideoLiveDetailsFragment fragment = new VideoLiveDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Width of the default display in pixels, used by getHeight as the upper bound for measuring.
     */
    public static int screenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Cuts tv to maxLine lines and adds expandText once the view has been laid out. maxLine 0 cuts
     * at the end of the first line; a positive maxLine cuts at the end of that line when the text
     * has at least that many lines; any other case, such as -1, keeps all the text. For example,
     * with maxLine 2, line two ending at index 80 and "View More" (9 characters), the kept text is
     * subSequence(0, 72) followed by " View More".
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // Only the first call saves the text, so the tag keeps the full text even after later
        // calls have shortened it.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // getLayout() is null until the view has been laid out, so the cut waits for a layout
        // pass.
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (tv != null && tv.getVisibility() == View.VISIBLE) {
                                String text;
                                ViewTreeObserver obs = tv.getViewTreeObserver();
                                // The listener removes itself at once; otherwise the setText calls
                                // below would start new layouts and cut the text again each time.
                                obs.removeGlobalOnLayoutListener(this);
                                int lineEndIndex;
                                if (maxLine == 0) {
                                    lineEndIndex = tv.getLayout().getLineEnd(0);
                                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                                } else {
                                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                                }
                                tv.setText(text);
                                // LinkMovementMethod is needed for the ClickableSpan to receive
                                // taps.
                                tv.setMovementMethod(LinkMovementMethod.getInstance());
                                // The cut text is parsed as HTML before the clickable link span is
                                // attached.
                                tv.setText(
                                        addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                                viewMore), TextView.BufferType.SPANNABLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each label sends a local broadcast that has only an action, through the
     * LocalBroadcastManager of AppControllerPlayMediaShareIQ.getInstance().context. The fragment
     * does not change the add-to-list or download labels here; they are updated only when the
     * status broadcasts reach the receivers above.
     */
    @OnClick({R.id.tv_rate_video, R.id.tv_add_to_list, R.id.tv_download})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_rate_video:
                intent = new Intent("broadcast_detail_rate");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                break;
            case R.id.tv_add_to_list:
                intent = new Intent("broadcast_detail_addtolist");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                break;
            case R.id.tv_download:
                intent = new Intent("broadcast_detail_download");
                LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(intent);
                break;
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void onDestroy() {
        // Both receivers are unregistered together, matching the way onResume registers them
        // together, and the flag is reset.
        try {
            if (receiver_registered) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(download_receiver);
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(add_to_list_receiver);
                receiver_registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentReady() {
        // The header and visible sections are filled only once this callback runs.
        init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Receivers registered here stay registered while the fragment is paused and are removed
        // only in onDestroy, so status updates still arrive in the background.
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(download_receiver, new IntentFilter("broadcast_download_status"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(add_to_list_receiver, new IntentFilter("broadcast_addtolist_status"));
            receiver_registered = true;
        }
    }
}
