/*
 * Shows a dismissible dialog with a swipeable pager of report images, opened at a given index, and
 * a row of indicator dots. Everything is built and shown in the constructor, so creating an
 * instance displays it. The page-change listener keeps the dots in step with the pager through the
 * shared dots array and currentPage field.
 */
package com.miretia.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.miretia.R;
import com.miretia.adapters.ImageSlideAdapter;
import com.miretia.responsebody.ReportImageItem;

import java.util.List;

public class ImageViewDialog implements View.OnClickListener {
    private static final String TAG = "ImageViewDialog";
    Context mActivity;
    final Dialog dialog;
    AppCompatImageView img_cancel;
    LinearLayout ll_sliderDots;
    ViewPager viewPager;
    int currentPos;
    List<ReportImageItem> reportImageList;
    /**
     * Last selected page as a dot index, set by onPageSelected.
     */
    int currentPage;
    /**
     * One slot per image, filled only when there are at least two images.
     */
    private ImageView[] dots;

    public ImageViewDialog(Context context,
                           int currentPos, List<ReportImageItem> reportImageList) {
        mActivity = context;
        this.currentPos = currentPos;
        this.reportImageList = reportImageList;
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(R.layout.dailog_image_view, null);
        dialog = new Dialog(mActivity, R.style.ThemeDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A blank placeholder; the later setContentView call replaces it with the inflated layout.
        dialog.addContentView(new View(mActivity), new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        // Starts from the window's current attributes, then spans the full width, sizes to content
        // height and centres the dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The child views are looked up after this, which works because the content view is
        // already set.
        dialog.show();

        img_cancel = dialog.findViewById(R.id.img_cancel);
        viewPager = dialog.findViewById(R.id.view_pager);
        ll_sliderDots = dialog.findViewById(R.id.ll_sliderDots);
        img_cancel.setOnClickListener(this);

        try {
            ImageSlideAdapter adapter = new ImageSlideAdapter(mActivity, reportImageList);
            viewPager.setAdapter(adapter);

            int dataCount = reportImageList.size();
            dots = new ImageView[dataCount];

            // A single image gets no dots, and the row is hidden so it takes no space.
            if (dataCount > 1) {
                ll_sliderDots.setVisibility(View.VISIBLE);
                for (int i = 0; i < dots.length; i++) {
                    dots[i] = new ImageView(mActivity);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.view_pager_black_dot));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels: 12 left and 8 right of each dot.
                    params.setMargins(12, 0, 8, 0);
                    ll_sliderDots.addView(dots[i], params);
                }
            } else {
                ll_sliderDots.setVisibility(View.GONE);
            }

            // Highlights the first dot as the starting state, only when dots were created.
            if (ll_sliderDots.getVisibility() == View.VISIBLE) {
                dots[0].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.view_pager_active_dot));
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The modulo keeps the index inside the dots array; with three images,
                    // position 4 would map to dot 1. All dots are reset to black before the
                    // selected one is made active.
                    currentPage = i % dataCount;

                    for (int dot = 0; dot < dataCount; dot++) {
                        dots[dot].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.view_pager_black_dot));
                    }
                    dots[currentPage].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.view_pager_active_dot));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                public final int getCurrentPage() {
                    return currentPage;
                }

            });

            // Runs after the listener is attached, so a non-zero start index fires onPageSelected
            // and moves the highlight to the matching dot.
            viewPager.setCurrentItem(currentPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon has this listener, so this branch handles every click received.
        if (v.getId() == R.id.img_cancel) {
            dialog.setCancelable(true);
            dialog.dismiss();
        }
    }

}
