/*
 * Edit text that applies a Source Sans Pro typeface chosen by a font name from XML attributes. All
 * three constructors keep the context for asset access and pass the attributes to init, which
 * reads the name and, if it is set, picks the SemiBold or Regular file.
 */
package com.miretia.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.miretia.R;

public class CustomEditTextView extends AppCompatEditText {

    /**
     * Holds the font name read in init; null means no font was requested and the inherited
     * typeface is kept.
     */
    private String mFontName;
    private Context mContext;

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Uses the first value of the CustomTextView styleable as the font name. Nothing happens for a
     * null attribute set, and the TypedArray is recycled once the typeface is set.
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
     * Only a case-insensitive match with fnt_semiBold loads SemiBold; every other name falls back
     * to Regular.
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

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public CustomEditTextView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

}
