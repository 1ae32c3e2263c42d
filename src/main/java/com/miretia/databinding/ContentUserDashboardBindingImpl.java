/*
 * Implements the dashboard content binding by mapping the root RelativeLayout, the LinearLayout
 * and the container, and by creating the included player binding in the same pass. Invalidation,
 * pending checks, the lifecycle owner and execution all pass from this binding on to the player.
 * The player is observed as local field 0, so a change to all of its properties sets flag 0x1,
 * while invalidateAll sets flag 0x2. executeBindings clears both flags and then runs the player's
 * bindings.
 */
package com.miretia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miretia.R;

public class ContentUserDashboardBindingImpl extends ContentUserDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 4 slots: the root at 0, the LinearLayout at 1, the player binding at 2 and the
        // container at 3. setIncludes records that the view in slot 1 holds the
        // layout_music_player include, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_player"},
            new int[] {2},
            new int[] {com.miretia.R.layout.layout_music_player});
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id. The LinearLayout and the include are located through
        // the includes table instead.
        sViewsWithIds.put(R.id.fl_dashboardContainer, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentUserDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentUserDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the player one observed slot, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.miretia.databinding.LayoutMusicPlayerBinding) bindings[2]
            );
        // Clears the tag that marked the LinearLayout for mapping; it is no longer needed once the
        // field is set.
        this.llMusicPlayer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The player is invalidated too; invalidating only this binding would leave the player's
        // views stale.
        player.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's flags are clear, the included player may still have work
        // queued, and that also counts as pending.
        if (player.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding observes under the same lifecycle as
        // this one.
        player.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayer((com.miretia.databinding.LayoutMusicPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayer(com.miretia.databinding.LayoutMusicPlayerBinding Player, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the player as changed. Nothing in executeBindings reads this bit
                    // beyond clearing it, so its effect is only to make the binding pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so one executePendingBindings call on this binding
        // also updates the player's views.
        executeBindingsOn(player);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
