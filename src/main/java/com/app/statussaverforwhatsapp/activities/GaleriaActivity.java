/*
 * Shows images full screen: it receives a list of file paths, a start index and ad settings
 * through intent extras, shows one zoomable page per path and a horizontal thumbnail strip below,
 * and saves or shares the current page. Pager and strip stay on the same index in both directions:
 * a page change updates the thumbnail adapter's selected position, and onItemSelected, the
 * listener handed to IndicatorAdapter, moves the pager. Tapping a page slides the strip out or
 * back, tracked by thumbnailsHidden. Back returns result code 113 to the caller, and the banner
 * follows the ads extras and this activity's lifecycle.
 */
package com.app.statussaverforwhatsapp.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.adaptador.IndicatorAdapter;
import com.app.statussaverforwhatsapp.bindings.GaleriaImagenesBinding;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.listener.ItemSelectListener;
import com.app.statussaverforwhatsapp.media.StatusLoader;
import com.app.statussaverforwhatsapp.media.ZoomPageTransformer;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.app.statussaverforwhatsapp.util.ConexionCheck;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GaleriaActivity extends AppCompatActivity implements View.OnClickListener, ItemSelectListener {

    ConexionCheck connectionCheck;
    ZoomPageTransformer pageTransformer;
    int position;
    /**
     * Starts false, meaning the strip is visible; slideUp and slideDown keep it current so a page
     * tap knows which way to animate.
     */
    boolean thumbnailsHidden;
    Bundle extras;
    String adsType;
    String adsEnabled;
    public GaleriaImagenesBinding binding;
    private StatusLoader.FileSaver fileOperations;
    private boolean resultSet = false;
    private IndicatorAdapter thumbnailAdapter;
    /**
     * Replaced in onCreate by the "list" extra, which may be null.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Sends result code 113 with an empty intent only after back has set resultSet.
     */
    private void setResultIfNeeded() {
        if (resultSet) {
            setResult(113, new Intent());
        }
    }

    @Override
    public void onItemSelected(int index) {
        binding.pager.setCurrentItem(index);
    }

    /**
     * Indexes the list directly, so an index outside the list throws IndexOutOfBoundsException;
     * the callers below catch it.
     */
    synchronized String getImagePath(int pos) {
        return imagePaths.get(pos);
    }

    void applyAdsPolicy() {
        // Without extras both ad fields are null; Boolean.parseBoolean(null) is false, so the else
        // branch removes the banner and adsType.equals is never reached.
        if (connectionCheck.isConnected() && Boolean.parseBoolean(adsEnabled)) {
            // Muestra Admob
            if (adsType.equals("admob")) {

                try {
                    AdManager.getInstance().loadBanner(this, binding.bannerLayout);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Esconder el layout
        } else {
            AdManager.getInstance().removeBanner(binding.bannerLayout);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive 113.
        resultSet = true;
        setResultIfNeeded();
        super.onBackPressed();
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.buttonSave:
                try {
                    // The current pager index selects the file to save; the snackbar shows the
                    // saved text on success and the error text when saveImage returns false or
                    // throws.
                    boolean saved = fileOperations.saveImage(new File(getImagePath(binding.pager.getCurrentItem())).getAbsoluteFile());
                    AppUtils.showSuccessSnackbar(getApplicationContext(), binding.rootLayout, saved ? R.string.picturesaved : R.string.erro_ocurred);
                } catch (Exception e) {
                    AppUtils.showSuccessSnackbar(getApplicationContext(), binding.rootLayout, R.string.erro_ocurred);
                }
                break;

            case R.id.buttonShare:
                try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(GaleriaActivity.this, "com.app.statussaverforwhatsapp.provider", new File(getImagePath(binding.pager.getCurrentItem())));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.shareimageto)));
                } else {
                    Uri uri = Uri.parse("file://" + new File(getImagePath(binding.pager.getCurrentItem())).getAbsolutePath());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.shareimageto)));
                }
                } catch (Exception e) {
                    // Si no se puede compartir, se guarda la imagen
                    try {
                        boolean saved = fileOperations.saveImage(new File(getImagePath(binding.pager.getCurrentItem())).getAbsoluteFile());
                        AppUtils.showSuccessSnackbar(getApplicationContext(), binding.rootLayout, saved ? R.string.picturesaved : R.string.erro_ocurred);
                    } catch (Exception saveError) {
                        AppUtils.showSuccessSnackbar(getApplicationContext(), binding.rootLayout, R.string.erro_ocurred);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GaleriaImagenesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        fileOperations = new StatusLoader.FileSaver(this);
        resultSet = false;
        Intent intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            // getInt defaults to 0 when the key is missing; the ad fallbacks apply only when an
            // extras bundle exists.
            position = extras.getInt("position");
            adsType = extras.getString("tipoads", "admob");
            adsEnabled = extras.getString("habilitado", "true");
        }
        // The list can be null, in which case the pager shows nothing.
        imagePaths = intent.getStringArrayListExtra("list");

        pageTransformer = new ZoomPageTransformer();
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, imagePaths);
        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(position);
        binding.pager.setPageTransformer(true, pageTransformer);

        binding.indicatorRecycler.hasFixedSize();
        // One span laid out horizontally gives a single-row strip of thumbnails.
        binding.indicatorRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));

        thumbnailAdapter = new IndicatorAdapter(imagePaths, this, this);
        binding.indicatorRecycler.setAdapter(thumbnailAdapter);

        // Highlights and scrolls to the start index before any page-change event, which fires only
        // on later changes.
        thumbnailAdapter.selectedPosition = position;
        thumbnailAdapter.notifyDataSetChanged();
        binding.indicatorRecycler.scrollToPosition(position);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                thumbnailAdapter.selectedPosition = position;
                // Redraws every thumbnail so the old highlight clears and the new one appears,
                // then brings the selected one into view.
                binding.indicatorRecycler.getAdapter().notifyDataSetChanged();
                binding.indicatorRecycler.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Must be created before applyAdsPolicy, which reads it.
        connectionCheck = new ConexionCheck(this);
        applyAdsPolicy();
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

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void slideDown(@NonNull View view) {
        // Moves the strip down by its own height plus 3 dp so it ends fully below its resting
        // place; for example, a 120 px strip at 3 px per dp moves 129 px.
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight() + AppUtils.dpToPx(getApplicationContext(), 3));
        animate.start();
        thumbnailsHidden = true;
    }

    public void slideUp(@NonNull View view) {
        ObjectAnimator animate = ObjectAnimator.ofFloat(view, "translationY", view.getHeight() + AppUtils.dpToPx(getApplicationContext(), 3), 0);
        animate.start();
        thumbnailsHidden = false;
    }

    /**
     * Builds one zoomable PhotoView per page on demand and removes it in destroyItem; returning
     * POSITION_NONE makes each notifyDataSetChanged rebuild every live page.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private final List<String> paths;
        private final Context context;

        ImagePagerAdapter(Context context, List<String> path) {
            this.paths = path;
            this.context = context;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return paths != null ? paths.size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(context);
            photoView.setZoomable(true);
            // Glide decodes the file off the main thread and fills the view when ready, with
            // default request options.
            Glide.with(context).load(new File(paths.get(position))).apply(new RequestOptions()).into(photoView);
            // A tap on the image toggles the thumbnail strip instead of changing the zoom.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thumbnailsHidden) {
                        slideUp(binding.indicatorRecycler);
                    } else {
                        slideDown(binding.indicatorRecycler);
                    }
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }
    }
}
