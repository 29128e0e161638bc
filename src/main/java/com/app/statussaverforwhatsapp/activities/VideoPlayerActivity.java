/*
 * Plays one video whose path or URL arrives in the "videoUrl" intent extra, using a VideoView with
 * a MediaController, and offers the same URI through a share menu item. onCreate sets up the
 * toolbar, reads the extra, creates the controller and loads or removes the banner depending on
 * connectivity, then calls initVideoView to wire the view's listeners. Playback starts only once
 * the view reports that it is prepared, and the controls are hidden when playback completes. The
 * banner follows the activity's pause, resume and destroy callbacks. Leaving through back returns
 * result code 113 to the caller.
 */
package com.app.statussaverforwhatsapp.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.bindings.ActivityPlayerBinding;
import com.app.statussaverforwhatsapp.util.ConexionCheck;
import com.google.firebase.analytics.FirebaseAnalytics;

public class VideoPlayerActivity extends AppCompatActivity {
    ActivityPlayerBinding binding;
    MediaController mediaController;
    Uri videoUri;
    String videoUrl;
    /**
     * Set only in onBackPressed, so reportResult sets a result only on that exit path.
     */
    private boolean backPressed;
    ConexionCheck connection;


    /**
     * Called once the VideoView has prepared the media; show(0) keeps the controls visible with no
     * timeout until onPlaybackCompleted hides them.
     */
    private void startPlayback(final MediaPlayer mediaPlayer) {
        binding.videoView.requestFocus();
        binding.videoView.start();
        mediaController.show(0);
    }


    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        mediaController.hide();
    }

    /**
     * Needs mediaController and videoUrl to be set first, so onCreate calls it last; with no
     * extra, videoUri keeps its null default and that is what the view is given.
     */
    private void initVideoView() {
        try {
            if (videoUrl != null) {
                videoUri = Uri.parse(videoUrl);
            }
        } catch (NullPointerException ignore) {
        }
        // the anchor view positions the controls over the video view
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoURI(videoUri);

        // register listener to be notified when video is ready to be played
        binding.videoView.setOnPreparedListener(this::startPlayback);

        // register listener to be notified when an error occurs during playback
        binding.videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            // Returning false leaves the error to VideoView's own handling after it has been
            // logged.
            Log.wtf("Video error", "what:" + what + " extra:" + extra);
            return false;
        });

        // register listener to be notified when video playback completes
        binding.videoView.setOnCompletionListener(this::onPlaybackCompleted);
    }

    private void reportResult() {
        if (backPressed) {
            Intent data = new Intent();
            // An empty Intent with result code 113; nothing in this activity puts extras into it.
            setResult(113, data);
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        // The flag is set before reportResult so the result is in place before super finishes the
        // activity.
        reportResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_clear);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        backPressed = false;
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        // Must exist before initVideoView, which anchors it to the video view and attaches it.
        mediaController = new MediaController(this);
        connection = new ConexionCheck(this);
        //Se carga el Banner
        if (connection.isConnected())
            AdManager.getInstance().loadBanner(this, binding.bannerLayout);
        else
            AdManager.getInstance().removeBanner(binding.bannerLayout);
        initVideoView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vid, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            if (videoUrl != null) {
                videoUri = Uri.parse(videoUrl);
            }
            Log.i("vidUrl Activity ", String.valueOf(videoUri));
            Intent share = new Intent();
            share.setType("video/*");
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, videoUri);
            startActivity(Intent.createChooser(share, getString(R.string.share)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner pause and resume mirror the activity's visibility, and onDestroy releases it
        // through destroyBanner.
        AdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().resumeBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
