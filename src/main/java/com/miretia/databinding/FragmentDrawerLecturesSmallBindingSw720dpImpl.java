/*
 * Binds a fragment layout whose root RelativeLayout holds two included layouts and 31 id-bearing
 * views. mapBindings uses the two static tables to place all of them in a 34-slot array, and the
 * constructor casts each slot into a typed superclass field. Pending work is tracked in one long
 * of dirty bits, guarded by this object's monitor. Change callbacks from the two included bindings
 * set bits, invalidateAll sets another, and executeBindings clears them all and then runs the
 * included bindings. The fragment variable is only stored; nothing here reads it when bindings
 * run.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDrawerLecturesSmallBindingSw720dpImpl extends FragmentDrawerLecturesSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. setIncludes records that the root contains include_filter_option in
        // slot 1 and progress_bar in slot 2, so those two slots receive binding objects rather
        // than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"include_filter_option", "progress_bar"},
            new int[] {1, 2},
            new int[] {com.miretia.R.layout.include_filter_option,
                com.miretia.R.layout.progress_bar});
        // Each id is assigned a fixed slot from 3 to 33. The size 34 given to IncludedLayouts and
        // mapBindings must stay one more than the highest slot, or a slot such as 33 would fall
        // outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.miretia.R.id.rel_filtersContent, 3);
        sViewsWithIds.put(com.miretia.R.id.rel_instituteMenu, 4);
        sViewsWithIds.put(com.miretia.R.id.rv_instituteListItems, 5);
        sViewsWithIds.put(com.miretia.R.id.rel_dateMenu, 6);
        sViewsWithIds.put(com.miretia.R.id.rv_dateListItems, 7);
        sViewsWithIds.put(com.miretia.R.id.rel_datePicker, 8);
        sViewsWithIds.put(com.miretia.R.id.date_layout, 9);
        sViewsWithIds.put(com.miretia.R.id.lin_startDate, 10);
        sViewsWithIds.put(com.miretia.R.id.tv_startDate, 11);
        sViewsWithIds.put(com.miretia.R.id.tv_startDateValue, 12);
        sViewsWithIds.put(com.miretia.R.id.lin_endDate, 13);
        sViewsWithIds.put(com.miretia.R.id.tv_endDate, 14);
        sViewsWithIds.put(com.miretia.R.id.tv_endDateValue, 15);
        sViewsWithIds.put(com.miretia.R.id.lin_buttons, 16);
        sViewsWithIds.put(com.miretia.R.id.tv_clear, 17);
        sViewsWithIds.put(com.miretia.R.id.tv_apply, 18);
        sViewsWithIds.put(com.miretia.R.id.swipe_refresh_layout, 19);
        sViewsWithIds.put(com.miretia.R.id.nested_scroll, 20);
        sViewsWithIds.put(com.miretia.R.id.rel_LiveLayout, 21);
        sViewsWithIds.put(com.miretia.R.id.tv_LiveName, 22);
        sViewsWithIds.put(com.miretia.R.id.rv_LiveVideosList, 23);
        sViewsWithIds.put(com.miretia.R.id.div_Live, 24);
        sViewsWithIds.put(com.miretia.R.id.rel_rowScheduledLayout, 25);
        sViewsWithIds.put(com.miretia.R.id.tv_ScheduledName, 26);
        sViewsWithIds.put(com.miretia.R.id.rv_ScheduledVideosList, 27);
        sViewsWithIds.put(com.miretia.R.id.div_Schedule, 28);
        sViewsWithIds.put(com.miretia.R.id.rv_coursesList, 29);
        sViewsWithIds.put(com.miretia.R.id.lin_nothingToShow, 30);
        sViewsWithIds.put(com.miretia.R.id.iv_noVideos, 31);
        sViewsWithIds.put(com.miretia.R.id.tv_hidden, 32);
        sViewsWithIds.put(com.miretia.R.id.fl_container, 33);
    }
    // bit 0: progress, bit 1: linFilters
    private long mDirtyFlags = -1L;
    /**
     * Holds the root from slot 0, which is not exposed as a superclass field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and fills a 34-element array according to sIncludes
     * and sViewsWithIds; the private constructor consumes that array.
     */
    public FragmentDrawerLecturesSmallBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the number of observed local fields, matching ids 0 (progress) and 1
     * (linFilters) in onFieldChange. Each cast reads the slot assigned in the static block:
     * date_layout was put in slot 9, so bindings[9] becomes the first view argument as a
     * RelativeLayout. The argument order follows the superclass constructor's parameter list.
     */
    private FragmentDrawerLecturesSmallBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the root's tag, then setRootTag ties this binding to root. The closing
        // invalidateAll queues a first pass so the included bindings run once before any change
        // arrives.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1L, with every bit set, and is replaced here by 0x8. No change
     * handler sets that bit, so it only keeps the flags nonzero, making the binding pending until
     * executeBindings zeroes them. Both includes are invalidated as well before requestRebind
     * schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        linFilters.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    /**
     * Reads its own flags under the lock first, then asks each included binding in turn. It
     * returns false only when all three are clean.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Only variable id 2 is accepted and routed to setFragment. A value of another type for that
     * id fails the cast with ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the "fragment" variable
            if (2 == variableId) {
                setFragment((com.miretia.dashboard.fragments.LecturesFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, requests no rebind, and executeBindings
     * never reads mFragment.
     */
    @Override
    public void setFragment(@Nullable com.miretia.dashboard.fragments.LecturesFragment Fragment) {
        this.mFragment = Fragment;
    }

    /**
     * localFieldId is the index of an observed object: 0 is the progress include and 1 is the
     * filter include. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.miretia.databinding.ProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeLinFilters((com.miretia.databinding.IncludeFilterOptionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true, which tells the base class that a rebind is
     * needed. Other field ids return false and leave the flags alone.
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
     * Same rule for the filter include, which sets bit 1.
     */
    private boolean onChangeLinFilters(com.miretia.databinding.IncludeFilterOptionBinding LinFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to both included bindings so they observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        linFilters.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Flags are zeroed under the lock before the work starts, so a change that arrives during the
     * pass sets a fresh bit instead of being wiped. This class evaluates nothing itself; it only
     * runs linFilters and then progress.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(linFilters);
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
}
