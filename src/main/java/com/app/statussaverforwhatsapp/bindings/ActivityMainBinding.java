/*
 * Exposes the main screen's views from R.layout.activity_main: the drawer, banner container,
 * navigation view, tab layout, toolbar, view pager and a secondary view. inflate uses the default
 * binding component, and ActivityMainBindingImpl supplies the views found in the layout. Code that
 * needs the banner container or the pager reads these public fields.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.statussaverforwhatsapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View secondView;

    /**
     * The parameters follow the layout ids, while the fields use their own names: linearBanner is
     * stored as bannerLayout, tabs as tabLayout, and vista2 as secondView.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contenido, DrawerLayout drawerLayout, LinearLayout linearBanner, NavigationView navigationView, MaterialCardView tabHolder, TabLayout tabs, Toolbar toolbar, ViewPager viewPager, View vista2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.bannerLayout = linearBanner;
        this.navigationView = navigationView;
        this.tabLayout = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.secondView = vista2;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates R.layout.activity_main with no parent and without attaching, so the caller
        // places getRoot() itself.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, _bindingComponent);
    }
}
