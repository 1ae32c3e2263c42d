/*
 * Check box that sets its typeface from a font name given in XML layout attributes. Each
 * constructor stores the context and calls init, which reads the name and, when one is present,
 * loads a SemiBold or Regular Source Sans Pro font from the app assets.
 */
package com.miretia.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.miretia.R;

public class CustomCheckBox extends AppCompatCheckBox {

    /**
     * Font name from XML; stays null when no attribute set is passed or the attribute is unset.
     */
    private String mFontName;
    private Context mContext;

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Reads the first attribute of the CustomTextView styleable. A null attribute set, as from the
     * one-argument constructor, leaves the default typeface in place. The TypedArray is recycled
     * after the font is applied.
     */
    private void init(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.CustomTextView);
            mFontName = typedArray.getString(0);

            if (mFontName != null) {
                setFontAccordingToAttrs();
            }
            typedArray.recycle();
        }
    }

    /**
     * Compares case-insensitively with the fnt_semiBold string resource; any other non-null name
     * gets the Regular font.
     */
    private void setFontAccordingToAttrs() {
        if (mFontName.equalsIgnoreCase(getResources().getString(R.string.fnt_semiBold))) {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-SemiBold.ttf");
            setTypeface(tf);
        } else {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf");
            setTypeface(tf);
        }
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public CustomCheckBox(Context context) {
        super(context);
        mContext = context;
        init(null);
    }
}
