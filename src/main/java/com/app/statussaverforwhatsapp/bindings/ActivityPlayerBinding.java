/*
 * Exposes the player screen's views from R.layout.activity_player: the root content layout, the
 * banner container and the video view. inflate uses the default binding component, and
 * ActivityPlayerBindingImpl supplies the views found in the layout.
 */
package com.app.statussaverforwhatsapp.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.statussaverforwhatsapp.R;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final VideoView videoView;

    /**
     * The parameter names follow the layout ids. MyLayout is stored as contentLayout, linearBanner
     * as bannerLayout, and videoPlayer as videoView.
     */
    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout MyLayout, RelativeLayout MyBanner, RelativeLayout VideoContent, LinearLayout linearBanner, Toolbar toolbar, VideoView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = MyLayout;
        this.bannerLayout = linearBanner;
        this.videoView = videoPlayer;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPlayerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates R.layout.activity_player with no parent and without attaching, so the caller
        // places getRoot() itself.
        return (ActivityPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_player, null, false, _bindingComponent);
    }
}
