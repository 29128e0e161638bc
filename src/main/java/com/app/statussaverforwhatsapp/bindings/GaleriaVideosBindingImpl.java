/*
 * Concrete binding for galeria_videos: it collects the layout's views into an array by id, hands
 * them to the parent constructor, and keeps a dirty flag that marks a pending rebind. The layout
 * declares no variables or observed fields, so a rebind only clears the flag.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.statussaverforwhatsapp.R;

public class GaleriaVideosBindingImpl extends GaleriaVideosBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.vista2, 2);
        sViewsWithIds.put(R.id.linearBanner, 3);
        sViewsWithIds.put(R.id.vista, 4);
    }

    /**
     * -1 sets every bit; invalidateAll narrows it to one bit and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public GaleriaVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GaleriaVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table: 0 root, 1 player, 2 vista2, 3 linearBanner, 4 vista,
        // reordered here to match the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
