/*
 * Plays a list of video files with ExoPlayer. onCreate stores the "list" paths, the start index
 * and the ad extras, then sets up the banner. onStart builds a fresh player, queues one MediaItem
 * per path and seeks to the saved index and offset. onStop records both values and releases the
 * player, so position and playbackPosition carry the state from one onStop to the next onStart.
 */
package com.app.statussaverforwhatsapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.bindings.GaleriaVideosBinding;
import com.app.statussaverforwhatsapp.util.ConexionCheck;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays every video of "list", starting at "position".
 */
public class VidPlayer extends AppCompatActivity {

    GaleriaVideosBinding binding;
    ConexionCheck connectionCheck;
    ExoPlayer player;
    ArrayList<String> videoPaths;
    int position;
    long playbackPosition;
    String adsType;
    String adsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GaleriaVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // May be null when the extra is missing; onStart then queues nothing.
        videoPaths = intent.getStringArrayListExtra("list");
        position = intent.getIntExtra("position", 0);
        adsType = intent.getStringExtra("tipoads");
        adsEnabled = intent.getStringExtra("habilitado");

        connectionCheck = new ConexionCheck(this);
        applyAdsPolicy();
    }

    /**
     * The banner loads only when the device is online, habilitado parses as true and tipoads is
     * "admob". Being offline or disabled removes the banner.
     */
    void applyAdsPolicy() {
        if (connectionCheck.isConnected() && Boolean.parseBoolean(adsEnabled)) {
            if ("admob".equals(adsType)) {
                AdManager.getInstance().loadBanner(this, binding.linearBanner);
            }
        } else {
            AdManager.getInstance().removeBanner(binding.linearBanner);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        player = new ExoPlayer.Builder(this).build();
        binding.player.setPlayer(player);
        if (videoPaths != null) {
            for (String path : videoPaths) {
                player.addMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
            }
        }
        // On the first start playbackPosition is 0, so with three paths and position 2 playback
        // begins at the top of the third video.
        player.seekTo(position, playbackPosition);
        player.setPlayWhenReady(true);
        // prepare runs only after the queue and the seek are set. setPlayWhenReady(true) then
        // starts playback once the player is ready.
        player.prepare();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released whenever the screen stops; onStart resumes at the same video.
        position = player.getCurrentMediaItemIndex();
        playbackPosition = player.getCurrentPosition();
        // The view lets go of the player before release, so it never keeps a released player.
        binding.player.setPlayer(null);
        player.release();
        player = null;
    }

    @Override
    public void onBackPressed() {
        setResult(113, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().resumeBanner();
    }
}
