/*
 * Material text input field that swaps in a Source Sans Pro typeface named in its XML attributes.
 * The constructors store the context and call init, which reads the name from the CustomTextView
 * styleable and, when present, loads either the SemiBold or the Regular font file from assets.
 */
package com.miretia.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.miretia.R;

public class CustomTextInputEditText extends TextInputEditText {

    /**
     * Font name taken from layout attributes; left null for code-created instances or when the
     * attribute is absent.
     */
    private String mFontName;
    private Context mContext;

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Reads index 0 of the CustomTextView styleable. When attributes are null, as with the
     * single-argument constructor, no font is loaded. The TypedArray is recycled after use.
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
     * Matches the name case-insensitively against fnt_semiBold; anything else that is not null
     * loads the Regular file.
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

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public CustomTextInputEditText(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

}
