/*
 * Binds the video library detail layout through the same 8-slot scheme as
 * FragmentVideoLibDetailBindingImpl. Slot 0 is the root, slot 1 is the progress_bar include, and
 * slots 2 to 7 are views found by id. Pending work is one long of dirty bits touched only inside
 * synchronized blocks: invalidateAll sets 0x4, a change in the progress include sets 0x1, and
 * executeBindings zeroes the flags before running the include. The fragment reference is stored
 * and returned but takes no part in a pass.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentVideoLibDetailBindingSw720dpImpl extends FragmentVideoLibDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes places the progress_bar include, which belongs to the root in slot 0, in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"progress_bar"},
            new int[] {1},
            new int[] {com.miretia.R.layout.progress_bar});
        // Ids map to slots 2 through 7, so 8 slots are required and must match the size given to
        // mapBindings.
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
     * The 8 passed to mapBindings sizes the array that the static tables fill.
     */
    public FragmentVideoLibDetailBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * One observed local field, progress, is declared. For example tv_hidden was given slot 7, so
     * bindings[7] arrives as the CustomTextView argument.
     */
    private FragmentVideoLibDetailBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.miretia.databinding.ProgressBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.miretia.customviews.CustomTextView) bindings[7]
            );
        // Detaches the tag from the root view, links this binding to root, and then invalidates so
        // that a first pass is scheduled.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 replaces the initial all-ones value. Because no change handler sets this bit, it serves
     * only to keep the binding pending. The include is invalidated too.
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
     * Pending if the local flags are nonzero or the progress include has work; otherwise false.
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
     * Routes variable id 2 to setFragment, which throws ClassCastException on a mismatched type;
     * other ids return false.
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
     * Only records the fragment; executeBindings never reads it.
     */
    @Override
    public void setFragment(@Nullable com.miretia.dashboard.fragments.VideoLibDetailFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * Dispatches local field 0 to the progress handler; other ids return false.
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
     * fieldId 0 sets bit 0 and returns true so that a rebind is requested; other ids leave the
     * flags unchanged.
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
     * The progress include receives the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Resets the flags under the lock first so updates that arrive during the pass are kept, then
     * executes the progress include.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
}
