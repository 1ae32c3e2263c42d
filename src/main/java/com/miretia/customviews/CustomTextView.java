/*
 * Text view that picks one of four Source Sans Pro typefaces from a font name set in XML. Every
 * constructor stores the context and calls init, which reads the name from the CustomTextView
 * styleable and passes control to setFontAccordingToAttrs. That method maps the name to a font
 * file in the app assets and applies it.
 */
package com.miretia.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miretia.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Font name from the layout; null when the view is built in code or the attribute is not set,
     * in which case no custom font is applied.
     */
    private String mFontName;
    private Context mContext;

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Reads the first attribute of the CustomTextView styleable. Skipped entirely for a null
     * attribute set. The TypedArray is recycled after the typeface is chosen.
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
     * Checks the names in order, case-insensitively: fnt_semiBold gives SemiBold, fnt_bold gives
     * Bold, fnt_italic gives the LightItalic file, and any other name gives Regular. The first
     * match wins.
     */
    private void setFontAccordingToAttrs() {
        if (mFontName.equalsIgnoreCase(getResources().getString(R.string.fnt_semiBold))) {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-SemiBold.ttf");
            setTypeface(tf);
        } else if (mFontName.equalsIgnoreCase(getResources().getString(R.string.fnt_bold))) {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Bold.ttf");
            setTypeface(tf);
        } else if (mFontName.equalsIgnoreCase(getResources().getString(R.string.fnt_italic))) {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-LightItalic.ttf");
            setTypeface(tf);
        } else {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro-Regular.ttf");
            setTypeface(tf);
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public CustomTextView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

}
