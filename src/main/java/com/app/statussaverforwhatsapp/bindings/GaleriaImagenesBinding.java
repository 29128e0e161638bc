/*
 * Exposes the image gallery screen's views from R.layout.galeria_imagenes: the indicator list,
 * banner container, GalleryViewPager pager, root layout and two plain views. inflate uses the
 * default binding component, and GaleriaImagenesBindingImpl supplies the views found in the
 * layout.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.GalleryViewPager;

public abstract class GaleriaImagenesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView indicatorRecycler;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final GalleryViewPager pager;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View primaryView;
    @NonNull
    public final View secondaryView;

    /**
     * The parameter names follow the layout ids. linearBanner is stored as bannerLayout, vista as
     * primaryView, and vista2 as secondaryView.
     */
    protected GaleriaImagenesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView indicatorRecycler, LinearLayout linearBanner, GalleryViewPager pager, RelativeLayout rootLayout, View vista, View vista2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorRecycler = indicatorRecycler;
        this.bannerLayout = linearBanner;
        this.pager = pager;
        this.rootLayout = rootLayout;
        this.primaryView = vista;
        this.secondaryView = vista2;
    }

    @NonNull
    public static GaleriaImagenesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GaleriaImagenesBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates R.layout.galeria_imagenes with no parent and without attaching, so the caller
        // places getRoot() itself.
        return (GaleriaImagenesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.galeria_imagenes, null, false, _bindingComponent);
    }
}
