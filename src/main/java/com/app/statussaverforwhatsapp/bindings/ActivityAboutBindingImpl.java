/*
 * Concrete binding for the about layout. The static table maps each view id to a slot in an array,
 * mapBindings fills that array from the inflated root, and the private constructor passes the
 * slots to ActivityAboutBinding. No variables or observed fields are bound, so mDirtyFlags only
 * records whether executeBindings has run since the last invalidateAll.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are indexes into the bindings array read by the private constructor. They
        // start at 1 because index 0 holds the root view.
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.IconImage, 3);
        sViewsWithIds.put(R.id.TextStatus, 4);
        sViewsWithIds.put(R.id.ViewSeparator, 5);
        sViewsWithIds.put(R.id.TextDescription, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so bindings count as pending from construction; invalidateAll
     * then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers the root view plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.view.View) bindings[5], (android.widget.RelativeLayout) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root. setRootTag then stores this binding on the root view, where
        // DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every read and write of mDirtyFlags happens under this object's lock.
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
        // Accepts any variable id and reports it as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work, since this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
