/*
 * Shows a list of ReportImageItem pictures as ViewPager pages, one inflated item view per page.
 * Each page's picture is decoded from the item's picture path through decodeSampled, which shrinks
 * large images toward the screen size before decoding. The inflated root view is both what the
 * pager adds to the container and the key it later matches and removes.
 */
package com.miretia.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.miretia.R;
import com.miretia.responsebody.ReportImageItem;

import java.util.List;

public class ImageSlideAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<ReportImageItem> imagesName;

    public ImageSlideAdapter(Context context, List<ReportImageItem> arrayList) {
        this.mContext = context;
        this.imagesName = arrayList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagesName.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the inflated root, which this cast and destroyItem's cast expect to be a
        // LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.image_view_slide_item, container, false);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView);
        // decodeSampled downsamples the image to about the screen size, and it returns null when
        // the path cannot be read, which leaves the ImageView empty.
        imageView.setImageBitmap(decodeSampled(String.valueOf(imagesName.get(position).getPicturePath())));
        container.addView(itemView);
        return itemView;
    }

    /**
     * The first decode reads only the bounds. The sample size then doubles while both halved
     * dimensions still reach the screen size. For example, a 3000x4000 image on a 1080x1920 screen
     * gives 2, since 750 is below 1080.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int reqHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
