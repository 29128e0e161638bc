/*
 * Runs the main screen: two tabs of status media (images and videos) in a ViewPager, a navigation
 * drawer that opens MoreStatus for other status sources, and banner, interstitial and app-open
 * ads. onCreate builds the fragments first, then the pager and tabs, then the Remote Config
 * settings and defaults, and shows ads and starts the config fetch only when a connection is
 * present; the fetch callback may then raise the update popup. Each config getter reads one Remote
 * Config key and returns a fixed fallback when the value is empty, and the ad and navigation paths
 * branch on getEnableAds and getAdsType. fromOtherActivity and comeFromSplash suppress the
 * app-open ad in onStart and are reset in onStop.
 */
package com.app.statussaverforwhatsapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.app.WawaApplication;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.bindings.ActivityMainBinding;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.ads.AppOpenAdManager;
import com.app.statussaverforwhatsapp.pager.MediaPagerAdapter;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.app.statussaverforwhatsapp.util.ConexionCheck;
import com.app.statussaverforwhatsapp.util.RateDialogHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.HashMap;

public class ActivityForW extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in both onCreate and onResume, so it points at whichever instance last started or
     * resumed; getInstance and the rate menu item read it.
     */
    public static ActivityForW instance;
    /**
     * Remote Config parameter keys read by the getters below; the enable-ads default is registered
     * under the literal "enable_ads", which equals this key's value.
     */
    public String keyEnableAds = "enable_ads";
    public String keyAdsType = "ads_type";
    public String keyEnablePopup = "enable_popup";
    public String keyLinkUrl = "link_url";
    public String keyTextDescription = "text_description";
    public String storagePath;
    public FirebaseRemoteConfig remoteConfig;
    public PicturesFragment picturesFragment;
    public PicturesFragment videosFragment;
    MediaPagerAdapter pagerAdapter;
    HashMap<String, Object> defaultConfig;
    /**
     * Minimum fetch interval in seconds handed to Remote Config: 18000 s is 5 hours, so repeated
     * fetches within that window are served from the cache.
     */
    long cacheTime = 18000;
    ActivityMainBinding binding;
    // Comprobación de Conectividad
    ConexionCheck connectionCheck;
    /**
     * No default is registered for this key, so getVersionCode falls back to "0" until a remote
     * value is activated, which keeps showUpdatePopup from showing.
     */
    String keyVersionCode = "version_code";
    /**
     * Set only by onActivityResult when a child returns result code 113, and cleared in onStop;
     * while set, onStart skips the app-open ad.
     */
    boolean fromOtherActivity = false;

    private AppOpenAdManager appOpenAdManager;
    /**
     * Read from the launching intent (false when absent) and cleared in onStop, so only the first
     * start after the splash skips the app-open ad.
     */
    private boolean comeFromSplash;

    public static ActivityForW getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance trace spanning the whole of onCreate; it is stopped on the method's last
        // line.
        Trace myTrace = FirebasePerformance.startTrace("onCreateTrace");
        super.onCreate(savedInstanceState);
        instance = this;

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // A failure here is sent to Crashlytics instead of crashing; the binding views were
        // already inflated, so later code that touches them still has objects to work on.
        try {
            setContentView(view);
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

// compatibilidad con versiones anteriores de Android
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Ties the drawer to the toolbar's home button; syncState after adding the listener makes
        // the hamburger/arrow icon match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        binding.drawerLayout.addDrawerListener(toggle);

        toggle.syncState();

        //prepararFragmentos para las pestañas de la pantalla primaria.
        prepareFragments();
        // Prepara el ViewPager

        setupViewPager(binding.viewPager);
        // Tabs are built from the pager's adapter, so this must follow setupViewPager.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.navigationView.setNavigationItemSelectedListener(this);

        // Relies on prepareFragments having run, since the listener dereferences both fragments
        // without a null check.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement, even a partial swipe, ends an active selection action mode
                // in either tab, so a selection made in one tab never stays open while the other
                // is shown.
                if (picturesFragment.actionMode != null) {
                    picturesFragment.actionMode.finish();
                }
                if (videosFragment.actionMode != null) {
                    videosFragment.actionMode.finish();
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Comprobación de Conectividad
        connectionCheck = new ConexionCheck(this);

        // Obtiene las instancias de Firebase Remote Configuration
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Establece la configuración de Firebase Remote Config
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();

        configSettings.setMinimumFetchIntervalInSeconds(cacheTime);
        FirebaseRemoteConfigSettings configs = configSettings.build();
        remoteConfig.setConfigSettingsAsync(configs);

        // Define  default  config
        defaultConfig = new HashMap<>();
        // These fallbacks match the ones hard-coded in the getters; the description and
        // version-code keys get no default here.
        defaultConfig.put(keyAdsType, "admob");
        defaultConfig.put("enable_ads", "true");
        defaultConfig.put(keyEnablePopup, "false");
        defaultConfig.put(keyLinkUrl, "https://studio.example");

        // Defaults are applied asynchronously; until they land, getString returns an empty string
        // and the getters' own fallbacks cover the gap.
        remoteConfig.setDefaultsAsync(defaultConfig);

        // Instancia de Firebase
        FirebaseAnalytics.getInstance(this);

        // Comprobación da Conexión a Internet
        if (connectionCheck.isConnected()) {
            // Carga anuncios
            showAds();

            // Both calls run only when connected; any exception from them is swallowed and logged
            // only when AppUtils.logEnabled is true.
            try {
                RateDialogHelper.maybeShowRateDialog(this);
                fetchRemoteConfig();
            } catch (Exception ignored) {
                if (AppUtils.logEnabled)
                    Log.d(AppUtils.logPrefix, ignored.toString());
            }
        }
        comeFromSplash = getIntent().getBooleanExtra("comeFromSplashActivity", false);
        // May be null; onStart checks it before showing the app-open ad.
        appOpenAdManager = ((WawaApplication) getApplication()).getAppOpenAdManager();
        // obterner el nav_Menu
        Menu menu = binding.navigationView.getMenu();
        // perosnalizar los iconos
        menu.findItem(R.id.bussines_status).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_whatsicon));
        // All five status-source entries in the drawer get the same icon.
        menu.findItem(R.id.gb_status).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_whatsicon));
        menu.findItem(R.id.wplus_status).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_whatsicon));
        menu.findItem(R.id.psLite_status).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_whatsicon));
        menu.findItem(R.id.ps_status).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_whatsicon));
        myTrace.stop();
    }

    /**
     * Runs after fetchAndActivate completes whether or not it succeeded, so the popup decision
     * uses the newly activated values on success and the earlier or default values on failure.
     */
    private void onRemoteConfigFetched(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            if (AppUtils.logEnabled) Log.i(AppUtils.logPrefix, "Fetch Exitoso");
        } else {
            if (AppUtils.logEnabled) Log.i(AppUtils.logPrefix, "Fetch Fallido");
        }
        getDescription();
        getVersionCode();
        getAdsType();
        getEnableAds();
        getEnablePopup();
        getLinkUrl();

        showUpdatePopup();
    }

    public void fetchRemoteConfig() {
        // The listener is bound to this activity, so the Tasks API drops it when the activity
        // stops, and the callback runs on the main thread.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    /**
     * Runs on the background thread started in prepareFragments. Source paths point at the status
     * folder under the external storage root, and destination paths are built from the SD card
     * path; any exception is only logged.
     */
    private void loadStoragePath() {
        try {
            // Seteamos la ruta ded origen para estados nuevos
            picturesFragment.setSourcePath(AppUtils.externalStoragePath + "/WhatsApp/Media/.Statuses");
            videosFragment.setSourcePath(AppUtils.externalStoragePath + "/WhatsApp/Media/.Statuses");

            // Obtener la ruta de la tarjeta SD
            storagePath = AppUtils.getSdCardPath(this, true);

            // Actualizar la ruta de destino de los vídeos com imágenes guardadas
            picturesFragment.setDestPath(storagePath+"/WhatsApp/Media/.Statuses");
            videosFragment.setDestPath(storagePath+"/WhatsApp/Media/.Statuses");
        } catch (Exception e) {
            if (AppUtils.logEnabled)
                Log.d(AppUtils.logPrefix, e.toString());
        }
    }

    /**
     * Each getter follows the same rule: Remote Config returns an empty string for a key with no
     * remote or default value, and that case maps to the fixed fallback. For example, with nothing
     * set for keyEnableAds this returns "true".
     */
    @NonNull
    public String getEnableAds() {
        if (remoteConfig.getString(keyEnableAds).isEmpty()) {
            return "true";
        } else {
            return remoteConfig.getString(keyEnableAds);
        }
    }

    @NonNull
    public String getDescription() {
        if (remoteConfig.getString(keyTextDescription).isEmpty()) {
            return "";
        } else {
            return remoteConfig.getString(keyTextDescription);
        }
    }

    @NonNull
    public String getAdsType() {
        if (remoteConfig.getString(keyAdsType).isEmpty()) {
            return "admob";
        } else {
            return remoteConfig.getString(keyAdsType);
        }
    }

    @NonNull
    public String getEnablePopup() {
        if (remoteConfig.getString(keyEnablePopup).isEmpty()) {
            return "false";
        } else {
            return remoteConfig.getString(keyEnablePopup);
        }
    }

    @NonNull
    public String getLinkUrl() {
        if (remoteConfig.getString(keyLinkUrl).isEmpty()) {
            return "https://studio.example";
        } else {
            return remoteConfig.getString(keyLinkUrl);
        }
    }

    @NonNull
    public String getVersionCode() {
        // Returns a string that showUpdatePopup passes to Long.parseLong; a non-numeric remote
        // value makes that call throw NumberFormatException.
        if (remoteConfig.getString(keyVersionCode).isEmpty()) {
            return "0";
        } else {
            return remoteConfig.getString(keyVersionCode);
        }
    }

    /**
     * Opens getLinkUrl() with a VIEW intent; if the URI cannot be parsed or no app can handle it,
     * the exception finishes this activity.
     */
    private void openLink(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getLinkUrl()));
            startActivity(intent);
        } catch (Exception ex) {
            finish();
        }
    }

    private void showAds() {
        // Boolean.parseBoolean is true only for a case-insensitive "true", so any other remote
        // value, such as "yes", counts as disabled and removes the banner.
        if (connectionCheck.isConnected() && Boolean.parseBoolean(getEnableAds())) {
            // Mostrar Admob
            if (getAdsType().equals("admob")) {

                try {
                    AdManager.getInstance().loadBanner(this, binding.bannerLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Mostrar Facebook ANS
            } else if (getAdsType().equals("facebook")) {
                try {
                    // The "facebook" type only logs here; any ads type other than "admob" or
                    // "facebook" leaves the banner untouched.
                    if (AppUtils.logEnabled) Log.i("", "NothingToDo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Esconder el layout
        } else {
            AdManager.getInstance().removeBanner(binding.bannerLayout);
        }

    }

    /**
     * Fragments must already exist; the order of addFragment fixes the tab order (pictures at
     * index 0, videos at 1), and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab
     * reach the resumed state.
     */
    private void setupViewPager(@NonNull ViewPager viewPager) {
        Trace viewPagerTrace = FirebasePerformance.startTrace("setupViewPagerTracer");
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.addFragment(picturesFragment, getString(R.string.pictures));
        pagerAdapter.addFragment(videosFragment, getString(R.string.videos));
        viewPager.setAdapter(pagerAdapter);
        viewPagerTrace.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any child returning 113 sets
        // the flag.
        if (resultCode == 113) {
            fromOtherActivity = true;
            System.out.println("MainActivity --> " + resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press finishes the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    /**
     * Every item, including request_sdcard_access after its toast, reaches the launch below; the
     * source items add "estado" and the ad settings, while request_sdcard_access adds no extras.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int drawerItem = item.getItemId();
        Intent intent = new Intent(this, MoreStatus.class);
        switch (drawerItem) {
            case R.id.wplus_status://WhatsApp Plus
                intent.putExtra("estado", "Wplus");
                intent.putExtra("tipoads", getAdsType());
                intent.putExtra("habilitado", getEnableAds());
                break;
            case R.id.bussines_status://WhatsApp Business
                intent.putExtra("estado", "Wbuss");
                intent.putExtra("tipoads", getAdsType());
                intent.putExtra("habilitado", getEnableAds());
                break;
            case R.id.gb_status://GB WhatsApp
                intent.putExtra("estado", "GBwass");
                intent.putExtra("tipoads", getAdsType());
                intent.putExtra("habilitado", getEnableAds());
                break;
            case R.id.psLite_status:
                intent.putExtra("estado", "psLite");
                intent.putExtra("tipoads", getAdsType());
                intent.putExtra("habilitado", getEnableAds());
                break;
            case R.id.ps_status:
                intent.putExtra("tipoads", getAdsType());
                intent.putExtra("habilitado", getEnableAds());
                intent.putExtra("estado", "pso");
                break;
            case R.id.request_sdcard_access:
                Toast.makeText(this, "Beta stage... Testing purposes", Toast.LENGTH_SHORT).show();
                break;
        }
        // When ads are enabled with type "admob", MoreStatus starts only after the interstitial is
        // dismissed or fails to show; onAdShowedFullScreenContent does nothing, so the launch
        // waits for the user to close the ad.
        if (Boolean.parseBoolean(getEnableAds()) && getAdsType().equals("admob")) {

            AdManager.getInstance().showInterstitial(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivityForResult(intent, 113);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    startActivityForResult(intent, 113);
                }
            }, this);
        } else {
            startActivityForResult(intent, 113);
        }
        // Closes the drawer right away, before any ad callback launches the next screen.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Lava árvore de itens	para usar a barra	de ação (Action	bar)
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_rate) {
            // Passes the static instance rather than this, which onResume keeps pointing at the
            // current activity.
            AppUtils.showRateDialog(instance, true);
            return true;
        } else if (id == R.id.menu_share) {
            // The interstitial comes first only when ads are enabled with type "admob". Every
            // other case calls shareApp straight away.
            if (Boolean.parseBoolean(getEnableAds())) {
                if (getAdsType().equals("admob")) {

                    AdManager.getInstance().showInterstitial(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            shareApp();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            shareApp();
                        }
                    }, this);

                } else {
                    shareApp();
                }
            } else {
                shareApp();
            }
            return true;
        } else if (id == R.id.menu_settings) {
            // Settings follows the same rule as share.
            if (Boolean.parseBoolean(getEnableAds())) {
                if (getAdsType().equals("admob")) {

                    AdManager.getInstance().showInterstitial(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            openSettings();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            openSettings();

                        }
                    }, this);

                } else {
                    openSettings();
                }
            } else {
                openSettings();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused, resumed and destroyed in step with this activity's lifecycle
        // through the shared AdManager singleton.
        AdManager.getInstance().pauseBanner();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        instance = this;
        super.onResume();
        AdManager.getInstance().resumeBanner();

    }

    @Override
    protected void onStart() {
        // The app-open ad shows only when neither flag is set and the manager exists; any
        // exception while showing it is swallowed.
        super.onStart();
        try {


            // Do not show ad if returning from other activities.
            if (fromOtherActivity) {
                System.out.println("Come from another activity");
            } else if (comeFromSplash) {
                System.out.println("Come from Splash activity");
            } else {
                // Show the app open ad.
                if (appOpenAdManager != null) {
                    appOpenAdManager.show();
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting both flags means a later restart, for example after leaving with the home
        // button, is eligible for the app-open ad again.
        fromOtherActivity = false;
        comeFromSplash = false;
    }

    // Puntos de referencia de rendimiento muy básicos que se pueden agregar en una aplicación relativa al tema
    // desarrollo de fragmentación.
    public void prepareFragments() {
        // Both tabs use PicturesFragment and differ only by media type and the paths set later.
        // Storage paths load on a new thread, so onCreate does not wait for them and the fragments
        // may receive their paths after the pager is set up.
        Trace fragmentsTrace = FirebasePerformance.startTrace("prepareFragmentsTrace");
        // Inicializar fragmentos
        picturesFragment = new PicturesFragment();
        videosFragment = new PicturesFragment();

        picturesFragment.setActivity(this);
        videosFragment.setActivity(this);

        picturesFragment.setMediaType(MediaListAdapter.MediaType.IMAGE);
        videosFragment.setMediaType(MediaListAdapter.MediaType.VIDEO);

        getSharedPreferences("StatusSaverAppEs", MODE_PRIVATE);

        // Cargar rutas de almacenamiento em diferentes thread

        Runnable r = () -> {

            // Cargar estados desde la ubicación predeterminada
            loadStoragePath();

        };

        new Thread(r).start();
        fragmentsTrace.stop();
    }

    void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Shares a plain-text store link built from this package name; FLAG_ACTIVITY_NEW_DOCUMENT
     * opens the chooser as a separate task in recents.
     */
    void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharesubject));
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.sharechooser)));
    }

    public void showUpdatePopup() {
        long versionCode = Long.parseLong(getVersionCode());
        // Needs a connection, enable_popup equal to "true", and a remote version code above
        // 160061006. With the fallback "0", 0 > 160061006 is false, so no dialog is shown.
        if (connectionCheck.isConnected() && Boolean.parseBoolean(getEnablePopup()) && versionCode > 160061006L) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.popup_dialog, null);
            dialogBuilder.setView(dialogView);

            EditText editText = dialogView.findViewById(R.id.text_description);
            editText.setText(getDescription());

            TextView btnUpdate = dialogView.findViewById(R.id.btn_update);

            Dialog alertDialog = dialogBuilder.create();
            // Back and outside touches cannot dismiss the dialog; the update button, which opens
            // the configured link, is its only control.
            alertDialog.setCancelable(false);

            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.windowAnimations = R.style.DialogAnimationTheme;
            }
            PushDownAnim.setPushDownAnimTo(btnUpdate)
                    .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                    .setDurationPush(50L)
                    .setDurationRelease(125L);

            // Showing a dialog while the activity is finishing would fail with a bad window token,
            // so it is skipped in that case.
            if (!this.isFinishing()) {
                alertDialog.show();
            }

            // Attaching the listener after show() still works, because a click can only happen
            // once the dialog is on screen.
            btnUpdate.setOnClickListener(this::openLink);
        }
    }
}
