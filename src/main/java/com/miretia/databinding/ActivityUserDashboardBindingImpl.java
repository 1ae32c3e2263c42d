/*
 * Binds activity_user_dashboard by filling a 17-slot array from the view tree and handing each
 * slot to the base constructor. Pending work is tracked in the mDirtyFlags bit mask. invalidateAll
 * and the two onChange methods set bits, hasPendingBindings reads them along with both nested
 * bindings, and executeBindings clears the mask and then runs the nested bindings. The activity
 * variable is stored, but executeBindings never reads it.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miretia.R;

public class ActivityUserDashboardBindingImpl extends ActivityUserDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 is the root coordinator layout, 1 the drawer, 2 and 3 the included
        // bindings, and 4 to 16 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // A layout included inside the view in slot 0 is bound into slot 2. The next call puts the
        // one inside slot 1 into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_user_dashboard"},
            new int[] {2},
            new int[] {R.layout.app_bar_user_dashboard});
        sIncludes.setIncludes(1, 
            new String[] {"content_user_dashboard"},
            new int[] {3},
            new int[] {R.layout.content_user_dashboard});
        // Maps each view id to its slot. For example, R.id.tv_version_name maps to 8, so the
        // constructor casts bindings[8] to the version TextView. The numbers here must agree with
        // the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.navigation, 6);
        sViewsWithIds.put(R.id.nav_view, 7);
        sViewsWithIds.put(R.id.tv_version_name, 8);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(R.id.nested_scroll, 10);
        sViewsWithIds.put(R.id.tv_drawer_header, 11);
        sViewsWithIds.put(R.id.rvNavigation, 12);
        sViewsWithIds.put(R.id.search_layout, 13);
        sViewsWithIds.put(R.id.fl_cross, 14);
        sViewsWithIds.put(R.id.et_search, 15);
        sViewsWithIds.put(R.id.rvNavigationFolders, 16);
    }

    public ActivityUserDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUserDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the observed nested bindings: id 0 is content and id 1
        // is layout, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.miretia.databinding.ContentUserDashboardBinding) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.miretia.customviews.CustomEditTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.miretia.databinding.AppBarUserDashboardBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.miretia.customviews.CustomTextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that marked these two views for mapBindings.
        this.coordinatorLayout.setTag(null);
        this.drawerLayout.setTag(null);
        // Tags root with this binding so that a later bind on the same view finds it.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit set by a full invalidate, kept apart from the 0x1 and 0x2 bits
                // set by nested changes. Any nonzero mask counts as pending.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too. Because they are contained, their rebind requests are
        // forwarded here.
        layout.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is checked first, under the lock. When it is 0, pending work in either
            // nested binding still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layout.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "activity"
        if (1 == variableId) {
            setActivity((com.miretia.dashboard.UserDashboardActivity) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.miretia.dashboard.UserDashboardActivity Activity) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.miretia.databinding.ContentUserDashboardBinding) object, fieldId);
            case 1 :
                return onChangeLayout((com.miretia.databinding.AppBarUserDashboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.miretia.databinding.ContentUserDashboardBinding Content, int fieldId) {
        // Only BR._all marks the binding dirty. Any other property id from the child returns false
        // and changes nothing.
        if (fieldId == com.miretia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayout(com.miretia.databinding.AppBarUserDashboardBinding Layout, int fieldId) {
        if (fieldId == com.miretia.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layout.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change raised during their binding
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layout);
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
