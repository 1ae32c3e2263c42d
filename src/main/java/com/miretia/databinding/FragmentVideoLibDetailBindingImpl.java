/*
 * Binds the video library detail layout, whose root RelativeLayout holds one included progress bar
 * plus six id-bearing views. mapBindings gathers them into an 8-slot array, and the constructor
 * passes them to FragmentVideoLibDetailBinding. One long of dirty bits, guarded by this object's
 * lock, records pending work. A change from the progress include sets bit 0, invalidateAll sets
 * bit 2, and executeBindings clears both before running the include. The fragment variable is
 * stored but never read during a binding pass.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentVideoLibDetailBindingImpl extends FragmentVideoLibDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. setIncludes puts the progress_bar include in slot 1, so that slot
        // holds a ProgressBarBinding instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"progress_bar"},
            new int[] {1},
            new int[] {com.miretia.R.layout.progress_bar});
        // The views with ids take slots 2 to 7. The size 8 used here and in mapBindings must
        // remain one past the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.miretia.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(com.miretia.R.id.nested_scroll, 3);
        sViewsWithIds.put(com.miretia.R.id.rv_coursesList12, 4);
        sViewsWithIds.put(com.miretia.R.id.lin_nothingToShow, 5);
        sViewsWithIds.put(com.miretia.R.id.iv_noVideos, 6);
        sViewsWithIds.put(com.miretia.R.id.tv_hidden, 7);
    }
    // bit 0: progress
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and fills the 8-slot array from the two static tables before the
     * private constructor reads it.
     */
    public FragmentVideoLibDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observed local fields, and only id 0 (progress) is handled. Each cast
     * uses the slot set in the static block: rv_coursesList12 went to slot 4, so bindings[4]
     * becomes rvCoursesList12.
     */
    private FragmentVideoLibDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.miretia.databinding.ProgressBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.miretia.customviews.CustomTextView) bindings[7]
            );
        // Clears the root's tag and links this binding to root; invalidateAll then schedules the
        // first pass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the initial -1L with 0x4. No change handler sets that bit, so its only job is to
     * keep the flags nonzero until the next executeBindings. The include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock, then the progress include; true if either has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 2 is accepted and routed to setFragment, and a value of the wrong type throws
     * ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the "fragment" variable
            if (2 == variableId) {
                setFragment((com.miretia.dashboard.fragments.VideoLibDetailFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the fragment only; it marks nothing dirty and schedules no rebind.
     */
    @Override
    public void setFragment(@Nullable com.miretia.dashboard.fragments.VideoLibDetailFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Only local field 0, the progress include, is observed; other ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.miretia.databinding.ProgressBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true so that a rebind follows; other ids return false.
     */
    private boolean onChangeProgress(com.miretia.databinding.ProgressBarBinding Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Hands the owner to the progress include as well, so both observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Zeroing the flags first means a change made during the pass is recorded again rather than
     * lost. The pass then just runs the progress include.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
}
