/*
 * Exposes views of the about screen layout, R.layout.activity_about, to the code that uses them.
 * inflate inflates that layout with the default binding component. The concrete
 * ActivityAboutBindingImpl finds the views in the layout and hands them to the constructor, which
 * stores the separator and the toolbar as public fields.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final View viewSeparator;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The concrete class passes the views found by id in the inflated layout, in this parameter
     * order.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView textDescription, TextView textStatus, View viewSeparator, RelativeLayout mToolbarLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewSeparator = viewSeparator;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // itself, for example with setContentView.
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, _bindingComponent);
    }
}
