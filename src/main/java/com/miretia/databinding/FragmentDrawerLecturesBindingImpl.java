/*
 * Binds a RelativeLayout-rooted screen to its view fields. At construction it maps nineteen view
 * slots and hands them to the base class, including two nested bindings for the
 * include_filter_option and progress_bar layouts. Afterwards it keeps a bitmask of pending work
 * and sets a bit when either nested binding reports a change. On each binding pass it clears the
 * mask and forwards the pass to both nested bindings.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miretia.R;

public class FragmentDrawerLecturesBindingImpl extends FragmentDrawerLecturesBinding {

    /**
     * Slot 0 is the root, and the two included layouts go into slots 1 and 2. Their bindings
     * become the linFilters and progress arguments passed to the base constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"include_filter_option", "progress_bar"},
            new int[] {1, 2},
            new int[] {R.layout.include_filter_option,
                R.layout.progress_bar});
        // Views looked up by id fill slots 3 to 18. Together with slots 0 to 2, that makes the 19
        // slots the mapped array is sized for.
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

    public FragmentDrawerLecturesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns an array indexed by the slot numbers
        // set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerLecturesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the localFieldId cases 0 and 1
        // handled in onFieldChange.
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
        // The root's tag is cleared once mapping is done, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x8 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough here, because hasPendingBindings only tests for
                // nonzero and executeBindings clears the whole mask without examining bits.
                mDirtyFlags = 0x8L;
        }
        linFilters.invalidateAll();
        progress.invalidateAll();
        // The nested bindings are invalidated before the rebind request, so the coming pass, which
        // forwards to them, refreshes their views as well.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each nested binding in turn. Any
            // pending one makes the whole screen report pending.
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
        // Only variable id 2 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable. A value of the wrong type fails with a ClassCastException.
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
        // Stores the reference in the inherited field without setting a dirty bit or requesting a
        // rebind.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets both nested bindings observe LiveData against the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        linFilters.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progress binding and 1 is the filter binding. Any other id returns
        // false, meaning nothing here needs rebinding.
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
                        // fieldId 0 is data binding's id for a change to the whole object, and it
                        // sets bit 0x1. Other field ids return false and leave the mask unchanged.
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
                // This follows the progress handler but uses bit 0x2, keeping the two change
                // sources on separate bits.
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
            // The mask is cleared before the nested passes run, so a change reported during them
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(linFilters);
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
