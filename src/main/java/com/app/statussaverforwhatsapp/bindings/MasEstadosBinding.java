/*
 * Holds typed references to the views of the mas_estados layout: a root RelativeLayout, a banner
 * container, a TabLayout with its ViewPager, a Toolbar and a plain view. inflate builds the tree
 * from that layout, detached from any parent, and returns the concrete binding, which fills these
 * fields in its constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.app.statussaverforwhatsapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class MasEstadosBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vista2;

  /**
   * appBar and tabHolder are accepted but not kept, so callers have no field for the app bar or
   * for the card around the tabs.
   */
  protected MasEstadosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RelativeLayout rootLayout, LinearLayout bannerLayout, TabLayout tabs,
      ViewPager viewPager, MaterialCardView tabHolder, Toolbar toolbar, View vista2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bannerLayout = bannerLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.vista2 = vista2;
  }

  @NonNull
  public static MasEstadosBinding inflate(@NonNull LayoutInflater inflater) {
    return MasEstadosBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasEstadosBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach false: the caller attaches the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mas_estados, null, false, component);
  }
}
