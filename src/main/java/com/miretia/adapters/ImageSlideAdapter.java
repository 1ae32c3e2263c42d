package com.miretia.adapters;

import android.content.Context;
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

/**
 * Pager that shows report images decoded from local file paths, one page per item.
 */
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
        // The page root of image_view_slide_item is assumed to be a LinearLayout, and the same
        // cast appears in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.image_view_slide_item, container, false);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView);
        // decodeFile decodes the image at full size with no downsampling, and it returns null when
        // the path cannot be read, which leaves the ImageView empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(imagesName.get(position).getPicturePath())));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
