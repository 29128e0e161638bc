/*
 * Concrete binding for the player layout. Five view ids map to array slots that mapBindings fills
 * from the inflated root, and the constructor passes those slots to ActivityPlayerBinding. Nothing
 * is bound, so mDirtyFlags only records whether executeBindings has run since the last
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

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These values are indexes into the bindings array; index 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.MyBanner, 2);
        sViewsWithIds.put(R.id.linearBanner, 3);
        sViewsWithIds.put(R.id.VideoContent, 4);
        sViewsWithIds.put(R.id.video_player, 5);
    }

    /**
     * Starting at -1 marks the bindings as pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers the root view plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes MyLayout and therefore contentLayout. bindings[3] becomes
        // the banner container and bindings[5] the video view.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[4], (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.VideoView) bindings[5]);
        // Clears the tag on the root before setRootTag stores this binding on it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock before requesting a rebind.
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
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing the bindings only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
}
