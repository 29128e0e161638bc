/*
 * Holds references to the settings_activity layout's root CoordinatorLayout and the FrameLayout
 * named settings. inflate builds that layout detached from any parent and returns the concrete
 * binding, which assigns both fields once.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout settings;

  /**
   * toolbar3 is accepted but not stored, so the toolbar has no field here.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, FrameLayout settings, Toolbar toolbar3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.settings = settings;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return SettingsActivityBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }
}
