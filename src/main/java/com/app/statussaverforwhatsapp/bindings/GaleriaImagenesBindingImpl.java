/*
 * Concrete binding for the gallery layout. Five view ids map to array slots that mapBindings fills
 * from the inflated root, and the constructor passes those slots to GaleriaImagenesBinding. No
 * variables are bound, so mDirtyFlags only tracks whether executeBindings has run since the last
 * invalidateAll.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public class GaleriaImagenesBindingImpl extends GaleriaImagenesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id mypager maps to slot 1, which the constructor passes on as pager; index 0 is the
        // root.
        sViewsWithIds.put(R.id.mypager, 1);
        sViewsWithIds.put(R.id.indicatorRecycler, 2);
        sViewsWithIds.put(R.id.vista2, 3);
        sViewsWithIds.put(R.id.linearBanner, 4);
        sViewsWithIds.put(R.id.vista, 5);
    }

    /**
     * All bits are set at the start, so the bindings count as pending from construction.
     */
    private long mDirtyFlags = -1;

    public GaleriaImagenesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers the root view plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GaleriaImagenesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as rootLayout. Slot 5 (vista) becomes primaryView and
        // slot 3 (vista2) becomes secondaryView.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.LinearLayout) bindings[4], (com.app.statussaverforwhatsapp.adaptador.GalleryViewPager) bindings[1], (android.widget.RelativeLayout) bindings[0], (android.view.View) bindings[5], (android.view.View) bindings[3]);
        // Clears the root's tag, then setRootTag stores this binding on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock, then requests a rebind that ends in executeBindings.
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
        // Returns true for any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
