/*
 * Shows a video's transcript as a scrollable, searchable list of timed text lines. When the
 * fragment is ready, init wires the views and then does one of two things: it downloads the
 * transcript from the contentUrl argument, or, when offline, it reparses the copy cached on the
 * app controller's detail dialog. Both routes end in parseContentData, which fills the displayed
 * list and a full copy that searchContent filters. The player side calls scrollRecyclerView with a
 * formatted time to jump to and highlight the matching line while auto-scroll is on, and a user
 * drag switches auto-scroll off. The expand button shows or hides the shared video layout and
 * broadcasts pause or resume.
 */
package com.miretia.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miretia.AppControllerPlayMediaShareIQ;
import com.miretia.R;
import com.miretia.adapters.VideoTranscriptAdapter;
import com.miretia.customviews.CustomCheckBox;
import com.miretia.customviews.CustomEditTextView;
import com.miretia.responsebody.ContentModel;
import com.miretia.utils.AppSharedPreference;
import com.miretia.utils.Common;
import com.miretia.utils.NetworkFactory;
import com.miretia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VideoTranscriptFragment extends BaseFragment {

    private static final String TAG = "VideoTranscriptFragment";
    View view;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;

    @BindView(R.id.tv_transcript_count)
    TextView tv_transcript_count;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.img_expand)
    ImageView img_expand;

    @BindView(R.id.auto_scroll)
    CustomCheckBox auto_scroll;

    @BindView(R.id.et_search)
    CustomEditTextView etSearch;

    @BindView(R.id.fl_cross)
    FrameLayout flCross;

    /**
     * The list handed to the adapter and shown on screen. parseContentData and searchContent clear
     * and refill it in place rather than assigning a new list, then notify the adapter.
     */
    List<ContentModel> contentModelArrayList = new ArrayList<>();
    /**
     * The full parsed transcript, filled only after a parse that yields entries. Searches filter
     * from it, and an empty query restores it into the displayed list.
     */
    List<ContentModel> orginalContentModelArrayList = new ArrayList<>();

    private VideoTranscriptAdapter videoTranscriptAdapter;
    Activity mActivity;
    String userId = "";
    String contentUrl = "";

    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Keeps onResume from registering resume_player twice and keeps onDestroyView from
     * unregistering a receiver that was never registered.
     */
    boolean receiver_registered;


    /**
     * Receives every "broadcast_player_resume", including the one this fragment's own expand
     * button sends, and sets the icon back to the expand drawable whatever the sender.
     */
    BroadcastReceiver resume_player = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Utils.showLogs) {
                    Log.e(TAG, "resume_player called");
                }

                img_expand.setImageResource(0);
                img_expand.setImageResource(R.drawable.expand_grey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs from onFragmentReady, after the views are bound, because it reads the bound widgets.
     * The arguments must carry a contentUrl string, since getContent calls isEmpty on it.
     */
    private void init() {
        mActivity = getActivity();
        contentUrl = getArguments().getString("contentUrl");
        userId = AppSharedPreference.getPreferences(mActivity, "Pref_UserID");
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Stays hidden until parseContentData produces at least one entry.
        auto_scroll.setVisibility(View.GONE);
        // The auto-scroll choice is read from and written to the app controller singleton, so each
        // new instance starts from the last choice.
        auto_scroll.setChecked(AppControllerPlayMediaShareIQ.getInstance().isAutoScroll);

        videoTranscriptAdapter = new VideoTranscriptAdapter(mActivity, this, contentModelArrayList, "");
        recyclerview.setAdapter(videoTranscriptAdapter);

        // When offline, the transcript last stored by getContent is reparsed from the detail
        // dialog. If nothing was stored, parseContentData receives null and shows the placeholder.
        if(NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            getContent();
        }else {
            parseContentData(AppControllerPlayMediaShareIQ.getInstance().detailDialog.contentResponse);
        }


        recyclerview.addOnScrollListener(new CustomScrollListener());

        auto_scroll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppControllerPlayMediaShareIQ.getInstance().isAutoScroll = isChecked;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Filtering runs only while Common.isPotrateMode is set; otherwise typing
                    // leaves the list and the clear button unchanged.
                    if (Common.isPotrateMode) {
                        searchContent(etSearch.getText().toString().trim());
                        if (!etSearch.getText().toString().trim().isEmpty()) {
                            flCross.setVisibility(View.VISIBLE);
                        } else {
                            flCross.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_video_transcript;
    }

    public static VideoTranscriptFragment newInstance(Bundle bundle) {
        VideoTranscriptFragment fragment = new VideoTranscriptFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The download is asynchronous and its callbacks update the views later, so progress_bar is
     * shown first and each outcome hides it again. The offline branch never shows it.
     */
    public void getContent() {
        if (NetworkFactory.getInstance().isNetworkAvailable(mActivity)) {
            progress_bar.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();
            if (Utils.showLogs) {
                Log.e(TAG, "contentUrl::::: " + contentUrl);
            }

            // An empty URL skips the request and goes straight to the placeholder.
            if (!contentUrl.isEmpty()) {
                client.get(contentUrl, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        progress_bar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        ll_nothing.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        progress_bar.setVisibility(View.GONE);
                        String contentResponse = new String(responseBody);
                        // An empty body only hides the spinner, leaving the list and the
                        // placeholder as they were.
                        if (!contentResponse.isEmpty()) {
                            try {
                                // The text is cached on the detail dialog before parsing, so a
                                // later offline init can reparse the same transcript.
                                AppControllerPlayMediaShareIQ.getInstance().detailDialog.contentResponse = contentResponse;

                                parseContentData(contentResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                progress_bar.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both bound views reach this method through the generated binding, and the branch is chosen
     * by view id.
     */
    @OnClick({R.id.fl_cross, R.id.img_expand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_expand:
                // Toggles the shared video layout. If it is visible, it is hidden, the icon
                // becomes collapse and a pause broadcast goes out. Otherwise it is shown, the icon
                // becomes expand and a resume broadcast goes out, which resume_player also
                // receives.
                if (AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.getVisibility() == View.VISIBLE) {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.collapse_grey);
                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.GONE);

                    Intent broadcast = new Intent("broadcast_player_pause");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(broadcast);
                } else {
                    img_expand.setImageResource(0);
                    img_expand.setImageResource(R.drawable.expand_grey);
                    AppControllerPlayMediaShareIQ.getInstance().detailDialog.mVideoLayout.setVisibility(View.VISIBLE);

                    Intent broadcast = new Intent("broadcast_player_resume");
                    LocalBroadcastManager.getInstance(AppControllerPlayMediaShareIQ.getInstance().context).sendBroadcast(broadcast);
                }
                break;

            case R.id.fl_cross:
                // Clearing the text fires onTextChanged, which in portrait mode calls
                // searchContent with an empty query and so restores the full list.
                flCross.setVisibility(View.GONE);
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver touches img_expand, so it is removed when the views are destroyed.
        // Resetting the flag lets onResume register it again.
        if (receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(resume_player);
            receiver_registered = false;
        }
    }

    @Override
    public void onFragmentReady() {
        init();
    }

    /**
     * Only a user drag has an effect. It switches auto-scroll off globally and unchecks the box,
     * so later scrollRecyclerView calls stop moving the list until the box is checked again.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    System.out.println("Scrolling now");
                    AppControllerPlayMediaShareIQ.getInstance().isAutoScroll = false;
                    // setChecked fires the checkbox listener from init, which writes the same
                    // false value back to the controller.
                    auto_scroll.setChecked(AppControllerPlayMediaShareIQ.getInstance().isAutoScroll);
                    videoTranscriptAdapter.notifyDataSetChanged();
                    break;

                case RecyclerView.SCROLL_STATE_SETTLING:
                    System.out.println("Scroll Settling");
                    break;

                case RecyclerView.SCROLL_STATE_IDLE:
                    System.out.println("The RecyclerView is not scrolling");
                    break;

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!receiver_registered) {
            LocalBroadcastManager.getInstance(mActivity).registerReceiver((resume_player), new IntentFilter("broadcast_player_resume"));
            receiver_registered = true;
        }
    }

    /**
     * Builds one ContentModel per blank-line-separated block after the first. The block's first
     * line is taken as the timing line and its second line as the text. Example:
     * "HEAD\n\n00:00:05.000 --> 00:00:08.000\nHello" splits into two blocks. Block 1 gives the
     * timing part "00:00:05.000 " and the text "Hello". That start time is converted to seconds,
     * multiplied by 1000 into milliseconds and formatted by Utils.milisecondToHoursFormat into the
     * duration.
     */
    public void parseContentData(String contentResponse) {
        progress_bar.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        ll_nothing.setVisibility(View.GONE);
        if (contentResponse != null && !contentResponse.isEmpty()) {
            try {
                // Blocks are separated by blank lines; the first block is skipped
                String newLine = "\n";
                String myArray[] = contentResponse.split("\n\n");
                // Fewer than two blocks means no LF blank line was found. The text is then split
                // again on CRLF blank lines, and the separator used inside each block switches to
                // match.
                if (myArray.length < 2) {
                    newLine = "\r\n";
                    myArray = contentResponse.split("\r\n\r\n");
                }

                // Both lists are emptied first, so parsing again replaces the entries instead of
                // appending to them.
                contentModelArrayList.clear();
                orginalContentModelArrayList.clear();
                String convertedString = "";
                String strText = "";
                for (int i = 0; i < myArray.length; i++) {

                    if (i > 0) {
                        String mArray[] = myArray[i].split(newLine);
                        // A block with fewer than two lines throws here. The catch below then
                        // hides the list and shows the placeholder.
                        strText = mArray[1];
                        String[] mTimmer = (mArray[0].split("-->"));
                        if (mTimmer.length > 0) {
                            convertedString = mTimmer[0];
                            // Only the part before "-->" is converted, so each entry holds its
                            // start time and the end time is dropped.
                            if (convertedString.length() > 0) {
                                convertedString = Utils.milisecondToHoursFormat(Utils.convertSeconds(convertedString) * 1000L);
                            }
                        }

                        ContentModel contentModel = new ContentModel();
                        contentModel.setText(strText);
                        contentModel.setDuration(convertedString);
                        contentModelArrayList.add(contentModel);

                    }
                }

                // auto_scroll is shown only when there are entries to follow, and only then is the
                // searchable copy filled.
                if (contentModelArrayList.size() > 0) {
                    auto_scroll.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    videoTranscriptAdapter.notifyDataSetChanged();

                    orginalContentModelArrayList.addAll(contentModelArrayList);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        } else {
            progress_bar.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a time in the same format as the durations built by parseContentData. The first
     * entry whose trimmed duration equals it, ignoring case, is scrolled to the top and marked
     * selected. Nothing happens while auto-scroll is off or when no entry matches. During a
     * search, positions refer to the filtered list.
     */
    public void scrollRecyclerView(String time) {
        try {
            if (AppControllerPlayMediaShareIQ.getInstance().isAutoScroll) {
                for (int i = 0; i < contentModelArrayList.size(); i++) {
                    String currenttime = contentModelArrayList.get(i).getDuration().trim();
                    if (currenttime.equalsIgnoreCase(time)) {

                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerview.getLayoutManager());
                        layoutManager.scrollToPositionWithOffset(i, 0);

                        videoTranscriptAdapter.markSelected(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters orginalContentModelArrayList by case-insensitive substring and copies each match
     * into a fresh ContentModel with the same text and duration. For example, "he" against the
     * texts "Hello" and "Bye" keeps only "Hello". An empty query restores every original entry.
     */
    public void searchContent(String search) {

        List<ContentModel> mContentModelArrayList = new ArrayList<>();
        mContentModelArrayList.clear();

        if (!search.isEmpty()) {
            for (int i = 0; i < orginalContentModelArrayList.size(); i++) {
                if (orginalContentModelArrayList.get(i).getText().toUpperCase().contains(search.toUpperCase())) {
                    ContentModel contentModel = new ContentModel();
                    contentModel.setText(orginalContentModelArrayList.get(i).getText());
                    contentModel.setDuration(orginalContentModelArrayList.get(i).getDuration());

                    mContentModelArrayList.add(contentModel);
                }
            }
            if (mContentModelArrayList.size() > 0) {

                contentModelArrayList.clear();

                contentModelArrayList.addAll(mContentModelArrayList);
                ll_nothing.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                videoTranscriptAdapter.notifyDataSetChanged();
            } else {
                // With no match, the displayed list keeps its previous entries and is only hidden
                // behind the placeholder.
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            contentModelArrayList.clear();
            contentModelArrayList.addAll(orginalContentModelArrayList);

            if (contentModelArrayList.size() > 0) {
                ll_nothing.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                videoTranscriptAdapter.notifyDataSetChanged();
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
