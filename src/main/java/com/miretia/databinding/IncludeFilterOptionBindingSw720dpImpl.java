/*
 * Data binding for the sw720dp variant of the filter-option include, with no variables or
 * observable fields to bind. mapBindings fills a five-slot array. Slot 0 is the root LinearLayout,
 * and slots 1 to 4 come from the id table. The private constructor hands slots 3, 4, 1 and 2 to
 * the base class as the ImageView, the Spinner and the two CustomTextViews. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;

/**
 * Binding for the sw720dp variant of include_filter_option; same view slots as the default one.
 */
public class IncludeFilterOptionBindingSw720dpImpl extends IncludeFilterOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its index in the bindings array, and the casts in the private
        // constructor rely on this exact numbering, so tv_drawer_option must stay slot 1 and
        // spinner_down slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_drawer_option, 1);
        sViewsWithIds.put(R.id.tv_sortbydate, 2);
        sViewsWithIds.put(R.id.iv_drop_down, 3);
        sViewsWithIds.put(R.id.spinner_down, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeFilterOptionBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeFilterOptionBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (com.miretia.customviews.CustomTextView) bindings[1]
            , (com.miretia.customviews.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
