/*
 * Connects a RelativeLayout-rooted screen to typed view fields, with the same slot map and flag
 * handling as FragmentDrawerLecturesBindingImpl. Construction maps nineteen slots, two of them
 * nested bindings for the filter and progress includes, and passes them to the base class. Change
 * reports from either nested binding set bits in a pending-work mask. A binding pass clears that
 * mask and then runs the nested bindings' passes.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miretia.R;

public class FragmentDrawerLecturesBindingSw600dpImpl extends FragmentDrawerLecturesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts table is sized for 19 slots. Index 0 is the root, whose two includes
        // land in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_filter_option", "progress_bar"},
            new int[] {1, 2},
            new int[] {R.layout.include_filter_option,
                R.layout.progress_bar});
        // Id-based lookups take slots 3 through 18, so all 19 slots are covered once the includes
        // are counted.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.nested_scroll, 4);
        sViewsWithIds.put(R.id.rel_FeatureLayout, 5);
        sViewsWithIds.put(R.id.tv_featureName, 6);
        sViewsWithIds.put(R.id.rv_featureVideosList, 7);
        sViewsWithIds.put(R.id.div_featured, 8);
        sViewsWithIds.put(R.id.rel_rowContinueLayout, 9);
        sViewsWithIds.put(R.id.tv_countinueName, 10);
        sViewsWithIds.put(R.id.rv_ContinueVideosList, 11);
        sViewsWithIds.put(R.id.div_continue, 12);
        sViewsWithIds.put(R.id.rv_coursesList12, 13);
        sViewsWithIds.put(R.id.rv_coursesList, 14);
        sViewsWithIds.put(R.id.lin_nothingToShow, 15);
        sViewsWithIds.put(R.id.iv_noVideos, 16);
        sViewsWithIds.put(R.id.tv_hidden, 17);
        sViewsWithIds.put(R.id.fl_container, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDrawerLecturesBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated root and returns an array whose positions follow the slot
        // numbers from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerLecturesBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many local fields are observed: the progress and filter
        // bindings, handled as cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (com.miretia.databinding.IncludeFilterOptionBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.miretia.databinding.ProgressBarBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.miretia.customviews.CustomTextView) bindings[10]
            , (com.miretia.customviews.CustomTextView) bindings[6]
            , (com.miretia.customviews.CustomTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset after mapping, and setRootTag then records this binding on the
        // root so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because field initializers have already run, this overwrites the all-ones initial
        // mDirtyFlags with 0x8 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending. Neither hasPendingBindings nor
                // executeBindings inspects which bit is set.
                mDirtyFlags = 0x8L;
        }
        linFilters.invalidateAll();
        progress.invalidateAll();
        // Both included bindings are reset before asking for a rebind, so the forwarded pass
        // redraws them too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's own mask. The nested bindings are asked afterwards,
        // and the first pending one ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (linFilters.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 maps to the fragment. Other ids yield false so the caller can tell the
        // variable is unknown here. A mistyped value throws ClassCastException at the cast.
        if (2 == variableId) {
            setFragment((com.miretia.dashboard.fragments.VideoLibraryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.miretia.dashboard.fragments.VideoLibraryFragment Fragment) {
        // Only the inherited field is updated; no dirty bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so LiveData in the nested bindings follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        linFilters.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field: 0 goes to the progress binding and 1 to the filter binding.
        // Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.miretia.databinding.ProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeLinFilters((com.miretia.databinding.IncludeFilterOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.miretia.databinding.ProgressBarBinding Progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0, data binding's whole-object change id, sets bit 0x1. Any
                        // other id leaves the mask alone and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLinFilters(com.miretia.databinding.IncludeFilterOptionBinding LinFilters, int fieldId) {
        switch (fieldId) {
            case 0: {
                // The filter binding uses bit 0x2, so its changes never overlap the progress bit.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the mask before forwarding means a change raised by the nested passes sets a
            // new bit and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(linFilters);
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
