/*
 * Maps the inflated fragment_drawer_lectures_small tree into the fields of its abstract parent and
 * tracks whether anything needs rebinding. Two static tables tell mapBindings which slot of a
 * 34-entry array each include or id'd view lands in, and the private constructor casts each slot
 * to its field. The only state is one dirty bitmask guarded by synchronized(this). invalidateAll
 * and onFieldChange set bits in it, hasPendingBindings reads it along with the two includes, and
 * executeBindings clears it and flushes the includes. The fragment variable is only stored and is
 * never applied to a view.
 */
package com.miretia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.miretia.R;

public class FragmentDrawerLecturesSmallBindingImpl extends FragmentDrawerLecturesSmallBinding  {

    /**
     * Lists the layouts included directly under slot 0, the root: include_filter_option goes to
     * slot 1 and progress_bar to slot 2, which match the casts of bindings[1] and bindings[2]
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 must equal the array size passed to mapBindings: slot 0 for the root, 1 and 2 for the
        // includes, and 3 to 33 for the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"include_filter_option", "progress_bar"},
            new int[] {1, 2},
            new int[] {R.layout.include_filter_option,
                R.layout.progress_bar});
        // Maps each view id to its slot; for example, R.id.tv_apply goes to slot 18, which the
        // constructor casts to CustomTextView for tvApply.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_filtersContent, 3);
        sViewsWithIds.put(R.id.rel_instituteMenu, 4);
        sViewsWithIds.put(R.id.rv_instituteListItems, 5);
        sViewsWithIds.put(R.id.rel_dateMenu, 6);
        sViewsWithIds.put(R.id.rv_dateListItems, 7);
        sViewsWithIds.put(R.id.rel_datePicker, 8);
        sViewsWithIds.put(R.id.date_layout, 9);
        sViewsWithIds.put(R.id.lin_startDate, 10);
        sViewsWithIds.put(R.id.tv_startDate, 11);
        sViewsWithIds.put(R.id.tv_startDateValue, 12);
        sViewsWithIds.put(R.id.lin_endDate, 13);
        sViewsWithIds.put(R.id.tv_endDate, 14);
        sViewsWithIds.put(R.id.tv_endDateValue, 15);
        sViewsWithIds.put(R.id.lin_buttons, 16);
        sViewsWithIds.put(R.id.tv_clear, 17);
        sViewsWithIds.put(R.id.tv_apply, 18);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 19);
        sViewsWithIds.put(R.id.nested_scroll, 20);
        sViewsWithIds.put(R.id.rel_LiveLayout, 21);
        sViewsWithIds.put(R.id.tv_LiveName, 22);
        sViewsWithIds.put(R.id.rv_LiveVideosList, 23);
        sViewsWithIds.put(R.id.div_Live, 24);
        sViewsWithIds.put(R.id.rel_rowScheduledLayout, 25);
        sViewsWithIds.put(R.id.tv_ScheduledName, 26);
        sViewsWithIds.put(R.id.rv_ScheduledVideosList, 27);
        sViewsWithIds.put(R.id.div_Schedule, 28);
        sViewsWithIds.put(R.id.rv_coursesList, 29);
        sViewsWithIds.put(R.id.lin_nothingToShow, 30);
        sViewsWithIds.put(R.id.iv_noVideos, 31);
        sViewsWithIds.put(R.id.tv_hidden, 32);
        sViewsWithIds.put(R.id.fl_container, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDrawerLecturesSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and fills the slot array that the private constructor reads; a view
        // whose type does not match its cast there throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentDrawerLecturesSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the local observable fields that onFieldChange dispatches on: 0 for progress
        // and 1 for linFilters.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[28]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (com.miretia.databinding.IncludeFilterOptionBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (com.miretia.databinding.ProgressBarBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (com.miretia.customviews.CustomTextView) bindings[18]
            , (com.miretia.customviews.CustomTextView) bindings[17]
            , (com.miretia.customviews.CustomTextView) bindings[14]
            , (com.miretia.customviews.CustomTextView) bindings[15]
            , (com.miretia.customviews.CustomTextView) bindings[32]
            , (com.miretia.customviews.CustomTextView) bindings[22]
            , (com.miretia.customviews.CustomTextView) bindings[26]
            , (com.miretia.customviews.CustomTextView) bindings[11]
            , (com.miretia.customviews.CustomTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag from the root view; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so every field, including both includes, is assigned before the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        // Invalidates both includes as well, so the next pass rebinds them even if nothing of
        // their own changed.
        linFilters.invalidateAll();
        progress.invalidateAll();
        // Only schedules a pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the writers use; the checks on the includes
            // that follow run outside it.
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
        // Only id 2 is accepted; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 2 is the generated id of the "fragment" variable
        if (2 == variableId) {
            setFragment((com.miretia.dashboard.fragments.LecturesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.miretia.dashboard.fragments.LecturesFragment Fragment) {
        // Stores the reference only, with no dirty bit and no requestRebind, so setting or
        // clearing it schedules no pass.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both includes observe with the same lifecycle as this binding.
        linFilters.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the observed include, 0 for progress and 1 for linFilters; any other
        // id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.miretia.databinding.ProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeLinFilters((com.miretia.databinding.IncludeFilterOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.miretia.databinding.ProgressBarBinding ProgressBinding, int fieldId) {
        // Only fieldId 0 counts: a progress change with fieldId 0 turns flags 0 into 0x1 and
        // returns true, while any other id sets nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinFilters(com.miretia.databinding.IncludeFilterOptionBinding LinFiltersBinding, int fieldId) {
        // Same rule for linFilters with bit 0x2; if progress is already dirty, 0x1 | 0x2 gives
        // 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before flushing, so a change that arrives during the flush sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Flushes linFilters and then progress; this binding has no expressions of its own to
        // apply.
        executeBindingsOn(linFilters);
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): linFilters
    flag mapping end*/
}
