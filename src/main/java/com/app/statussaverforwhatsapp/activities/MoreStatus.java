/*
 * Shows saved-status pictures and videos for one of several messenger variants. onCreate reads the
 * "estado", "tipoads" and "habilitado" extras, uses estado to pick a statuses folder and a toolbar
 * title, and builds a two-tab pager whose two PicturesFragment instances both read that folder.
 * The ad extras then decide whether AdManager loads or removes the banner. The later lifecycle
 * callbacks pause, resume and destroy the banner through the same AdManager singleton.
 */
package com.app.statussaverforwhatsapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter.MediaType;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.bindings.MasEstadosBinding;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.app.statussaverforwhatsapp.pager.MediaPagerAdapter;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.app.statussaverforwhatsapp.util.ConexionCheck;

/**
 * Pictures and videos of the app chosen in the drawer, by its "estado" extra.
 */
public class MoreStatus extends AppCompatActivity {

    /**
     * Set in onCreate to the newest MoreStatus and never cleared here, so after onDestroy it still
     * points at the finished activity.
     */
    public static MoreStatus instance;
    MasEstadosBinding binding;
    ConexionCheck connectionCheck;
    String adsType;
    String adsEnabled;

    public static MoreStatus getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = MasEstadosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        adsType = intent.getStringExtra("tipoads");
        adsEnabled = intent.getStringExtra("habilitado");
        // Sin "estado" (la tarjeta SD) se muestran los estados de WhatsApp
        String estado = intent.getStringExtra("estado");
        // The comparisons below call equals on the literal, so a null estado cannot throw. For
        // example, "GBwass" gives "/GBWhatsApp/Media/.Statuses" and the gb_whatsapp title, while
        // an unmatched value such as "wbuss" keeps these defaults.
        String folder = "/WhatsApp/Media/.Statuses";
        int title = R.string.whatsapp;
        if ("Wbuss".equals(estado)) {
            folder = "/WhatsApp Business/Media/.Statuses";
            title = R.string.whatsapp_business;
        } else if ("GBwass".equals(estado)) {
            folder = "/GBWhatsApp/Media/.Statuses";
            title = R.string.gb_whatsapp;
        } else if ("Wplus".equals(estado)) {
            folder = "/WhatsApp Plus/Media/.Statuses";
            title = R.string.whatsapp_plus;
        } else if ("psLite".equals(estado)) {
            folder = "/parallel_lite/0/WhatsApp/Media/.Statuses";
            title = R.string.parallel_lite;
        } else if ("pso".equals(estado)) {
            folder = "/parallel_intl/0/WhatsApp/Media/.Statuses";
            title = R.string.parallel_space;
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(title));
        }

        // Pictures come first and videos second, as in ActivityForW.
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.addFragment(createFragment(MediaType.IMAGE, folder), getString(R.string.pictures));
        pagerAdapter.addFragment(createFragment(MediaType.VIDEO, folder), getString(R.string.videos));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);

        connectionCheck = new ConexionCheck(this);
        applyAdsPolicy();
    }

    /**
     * The two tabs differ only in media type. The source folder sits under
     * AppUtils.externalStoragePath and the destination is the same relative folder appended to the
     * path that getSdCardPath returns.
     */
    private PicturesFragment createFragment(MediaType mediaType, String folder) {
        PicturesFragment fragment = new PicturesFragment();
        fragment.setActivityName(MoreStatus.class.getSimpleName());
        fragment.setMediaType(mediaType);
        fragment.setSourcePath(AppUtils.externalStoragePath + folder);
        fragment.setDestPath(AppUtils.getSdCardPath(this, true) + folder);
        return fragment;
    }

    /**
     * Called from onCreate after connectionCheck exists. Boolean.parseBoolean treats null, or
     * anything other than "true" in any case, as false, so a missing habilitado removes the
     * banner. When the device is online and ads are enabled but tipoads is not "admob", the banner
     * is neither loaded nor removed.
     */
    void applyAdsPolicy() {
        if (connectionCheck.isConnected() && Boolean.parseBoolean(adsEnabled)) {
            if ("admob".equals(adsType)) {
                AdManager.getInstance().loadBanner(this, binding.bannerLayout);
            }
        } else {
            AdManager.getInstance().removeBanner(binding.bannerLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // Hands result code 113 and an empty intent to an activity that started this one for a
        // result, then lets the default back handling finish.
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
