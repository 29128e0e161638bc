/*
 * Turns a layout resource id into the generated binding for that layout. getDataBinder compares
 * layoutId against seven known layouts and builds that layout's binding implementation around the
 * given view and binding component, so a caller gets a ready binding object for any of them.
 */
package androidx.databinding;

import android.view.View;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.bindings.ActivityAboutBindingImpl;
import com.app.statussaverforwhatsapp.bindings.ActivityMainBindingImpl;
import com.app.statussaverforwhatsapp.bindings.ActivityPlayerBindingImpl;
import com.app.statussaverforwhatsapp.bindings.GaleriaImagenesBindingImpl;
import com.app.statussaverforwhatsapp.bindings.GaleriaVideosBindingImpl;
import com.app.statussaverforwhatsapp.bindings.MasEstadosBindingImpl;
import com.app.statussaverforwhatsapp.bindings.SettingsActivityBindingImpl;

/**
 * Maps each bound layout to its binding, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_about:
                return new ActivityAboutBindingImpl(bindingComponent, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(bindingComponent, view);
            case R.layout.activity_player:
                return new ActivityPlayerBindingImpl(bindingComponent, view);
            case R.layout.galeria_imagenes:
                return new GaleriaImagenesBindingImpl(bindingComponent, view);
            case R.layout.galeria_videos:
                return new GaleriaVideosBindingImpl(bindingComponent, view);
            case R.layout.mas_estados:
                return new MasEstadosBindingImpl(bindingComponent, view);
            case R.layout.settings_activity:
                return new SettingsActivityBindingImpl(bindingComponent, view);
            // Any other layout id, 0 included, yields null rather than an exception, so every
            // caller must check the result for null before using it.
            default:
                return null;
        }
    }
}
