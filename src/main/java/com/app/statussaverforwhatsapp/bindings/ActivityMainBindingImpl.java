/*
 * Concrete binding for the main layout. Eight view ids map to array slots, and mapBindings fills
 * the array from the inflated root; the constructor hands the slots to ActivityMainBinding in its
 * parameter order. With no bound variables, mDirtyFlags only tracks whether executeBindings has
 * run since the last invalidateAll.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These values are bindings array indexes used in the private constructor; index 0 is
        // reserved for the root view.
        sViewsWithIds.put(R.id.contenido, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_holder, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.vista2, 6);
        sViewsWithIds.put(R.id.linearBanner, 7);
        sViewsWithIds.put(R.id.navigationView, 8);
    }

    /**
     * All bits are set at the start, so bindings count as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root view plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the DrawerLayout, so drawerLayout is the layout's
        // root view. The other indexes match the id table above.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[1], (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (android.widget.LinearLayout) bindings[7], (com.google.android.material.navigation.NavigationView) bindings[8], (com.google.android.material.card.MaterialCardView) bindings[3], (com.google.android.material.tabs.TabLayout) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[2], (androidx.viewpager.widget.ViewPager) bindings[5], (android.view.View) bindings[6]);
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view, after its tag was cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock, then asks for a rebind, which ends in
            // executeBindings clearing the flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled but stores nothing, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
