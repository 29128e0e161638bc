/*
 * Holds direct references to the views of the galeria_videos layout: a banner container, a
 * PlayerView, the root RelativeLayout and two plain views. The inflate methods build that view
 * tree and return the concrete binding, whose constructor fills these final fields once, so
 * callers reach views through fields instead of looking them up by id.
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

import com.app.statussaverforwhatsapp.R;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class GaleriaVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBanner;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View vista;

  @NonNull
  public final View vista2;

  /**
   * Each view argument is stored as given; the subclass passes them from its slot array.
   */
  protected GaleriaVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearBanner, PlayerView player, RelativeLayout rootLayout, View vista,
      View vista2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBanner = linearBanner;
    this.player = player;
    this.rootLayout = rootLayout;
    this.vista = vista;
    this.vista2 = vista2;
  }

  @NonNull
  public static GaleriaVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return GaleriaVideosBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GaleriaVideosBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root comes back detached and the caller must add it
    // somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.galeria_videos, null, false, component);
  }
}
