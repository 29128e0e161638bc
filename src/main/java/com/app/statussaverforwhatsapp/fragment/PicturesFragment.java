/*
 * Shows status images or videos in a three-column grid and lets the user delete, save, share or
 * open each file, or select several at once. The host sets the media type, source and destination
 * paths and host name through setters before the view is created; reloadList then hands them to a
 * StatusLoader, which fills a fresh MediaListAdapter. The adapter reports per-item taps back
 * through the PictureActionListener methods. Each of these methods first checks actionMode: while
 * it is set, a tap only toggles selection, and the menu in ActionModeCallback acts on all selected
 * items. Before each single-item action the grid's scroll state is saved, and onActivityResult
 * restores it.
 */
package com.app.statussaverforwhatsapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.activities.ActivityForW;
import com.app.statussaverforwhatsapp.activities.GaleriaActivity;
import com.app.statussaverforwhatsapp.activities.MoreStatus;
import com.app.statussaverforwhatsapp.activities.VidPlayer;
import com.app.statussaverforwhatsapp.activities.VideoPlayerActivity;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter.MediaType;
import com.app.statussaverforwhatsapp.ads.AdManager;
import com.app.statussaverforwhatsapp.listener.PictureActionListener;
import com.app.statussaverforwhatsapp.media.GridSpacingDecoration;
import com.app.statussaverforwhatsapp.media.StatusLoader;
import com.app.statussaverforwhatsapp.util.AppUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the five PictureActionListener callbacks and passes itself to every MediaListAdapter
 * it creates.
 */
public class PicturesFragment extends Fragment implements PictureActionListener {

    /**
     * Host used for snackbars, intents, FileProvider URIs and the action mode. It is filled by
     * setActivity or ensureActivity.
     */
    private AppCompatActivity activity;
    /**
     * Simple class name of the intended host. When no activity is attached, ensureActivity
     * compares it with ActivityForW and MoreStatus to pick a static instance.
     */
    private String activityName;
    /**
     * Ad settings are kept as strings. adsEnabled goes through Boolean.parseBoolean and adsType is
     * compared with "admob". onViewCreated sets both, and onOpen forwards them to the viewer
     * screens as extras.
     */
    private String adsType;
    private String adsEnabled;
    /**
     * Source and destination paths, passed to a new StatusLoader on every reloadList.
     */
    private String sourcePath;
    private String destPath;
    /**
     * Set in onAttach only when the context is an ActivityForW, and cleared in onDetach. While
     * set, it supplies the ad settings.
     */
    private ActivityForW hostActivity;
    private MediaType mediaType;
    /**
     * Scroll state captured before each single-item action. onActivityResult restores it.
     */
    private Parcelable layoutState;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Loader tasks. Running ones are cancelled before a reload and on stop; on detach they are
     * cancelled whatever their status.
     */
    private StatusLoader.InternalStorageTask internalTask;
    private StatusLoader.SdCardTask sdCardTask;
    /**
     * Replaced with a fresh instance on every reloadList call.
     */
    public MediaListAdapter adapter;
    public  ImageView emptyView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Non-null exactly while multi-select mode is active. onLongClick sets it and
     * onDestroyActionMode is the only place that clears it. Every tap callback checks it to choose
     * between toggling selection and acting on the item.
     */
    public ActionMode actionMode;
    /**
     * One callback instance, reused for every action mode that onLongClick starts.
     */
    private final ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Fills activity only if it is still null, so a value from setActivity is kept. getActivity()
     * is preferred; the static instance of a named host is the fallback.
     */
    private void ensureActivity() {
        if (activity == null) {
            if (getActivity() != null) {
                activity = (AppCompatActivity) getActivity();
            }
            // This fallback needs activityName to be set, since equals is called on it. A name
            // matching neither class leaves activity null.
            if (activity == null && getActivity() == null) {
                if (activityName.equals(ActivityForW.class.getSimpleName())) {
                    activity = ActivityForW.getInstance();
                }
                if (activityName.equals(MoreStatus.class.getSimpleName())) {
                    activity = MoreStatus.getInstance();
                }
            }
        }
    }

    /**
     * Resets the screen for a fresh load. It ends any action mode, cancels running loader tasks,
     * swaps in a new adapter and asks a new StatusLoader to refresh. It runs on pull-to-refresh,
     * at view creation and after a failed action.
     */
    private void reloadList() {

        StatusLoader loader = new StatusLoader(this, mediaType, sourcePath, destPath);

        // Finishing the mode runs onDestroyActionMode, which clears the selection and sets
        // actionMode to null before the adapter is replaced.
        if (actionMode != null) {
            actionMode.finish();
        }
        if (adapter != null) {
            if (adapter.getSelectedCount() == 0) {
                adapter.clearSelection();
            }
        }
        if (internalTask != null) {
            if (internalTask.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel the AsyncTask by passing true as argument if
                // it is running
                internalTask.cancel(true);
            }
        }
        if (sdCardTask != null) {
            if (sdCardTask.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel the AsyncTask by passing true as argument if
                // it is running
                sdCardTask.cancel(true);
            }
        }
        // Creates a new adapter
        adapter = new MediaListAdapter(mediaType, this);

        // Loads the files again
        loader.refresh();
    }

    /**
     * In selection mode a tap only toggles the item: the title shows the new count, and a count of
     * zero ends the mode. Otherwise the tapped path is looked up in the path list for the current
     * media type, removed from the list and the grid, and its file is deleted from disk.
     */
    @Override
    public void onDelete(int adapterPosition) {
        if (actionMode != null) {
            adapter.toggleSelection(adapterPosition);
            int count = adapter.getSelectedCount();

            if (count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(count));
                actionMode.invalidate();
            }
        }
        else {
            // Saved before acting so that onActivityResult can bring the grid back to this scroll
            // position.
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutState = layoutManager.onSaveInstanceState();
            }

            if (mediaType == MediaType.IMAGE) {

                try {
                    File picfile = new File(adapter.getPath(adapterPosition));
                    // Stops at the first matching path, so if the path appears twice only one
                    // entry is removed.
                    for (Iterator<String> iterator = adapter.getImagePaths().iterator(); iterator.hasNext(); ) {
                        String image = iterator.next();
                        if (image.equals(adapter.getPath(adapterPosition))) {
                            // The entry leaves the list and the grid before the file is touched.
                            // The success snackbar appears only when the file existed and delete
                            // returned true.
                            iterator.remove();
                            adapter.refreshRemovedItem(adapterPosition);
                            if (picfile.exists() && picfile.delete()) {
                                AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.delete);
                            }
                            break;
                        }
                    }
                    adapter.updateEmptyView();
                }
                catch (Exception ex) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKey("IMG_DELETE_CRASH", ex.toString());
                    crashlytics.recordException(ex);
                    AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                    reloadList();
                }
            }
            else {
                // Video deletion mirrors the image branch, using the video path list and its own
                // Crashlytics key.
                if (mediaType == MediaType.VIDEO) {

                    try {
                        File vidfile = new File(adapter.getPath(adapterPosition));
                        for (Iterator<String> iterator = adapter.getVideoPaths().iterator(); iterator.hasNext(); ) {
                            String video = iterator.next();
                            if (video.equals(adapter.getPath(adapterPosition))) {
                                iterator.remove();
                                adapter.refreshRemovedItem(adapterPosition);
                                if (vidfile.exists() && vidfile.delete()) {
                                    AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.delete);
                                }
                                break;
                            }
                        }
                        adapter.updateEmptyView();
                    }
                    catch (Exception ex) {
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKey("VIDEO_DELETE_CRASH", ex.toString());
                        crashlytics.recordException(ex);
                        AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                        reloadList();
                    }
                }
            }
        }
    }

    /**
     * Shares a single file through the system chooser. From Android N on it sends a FileProvider
     * content URI with a read grant; below N it sends a file URI. Any exception in the body only
     * prints a stack trace.
     */
    @Override
    public void onShare(int adapterPosition) {
        try {
            if (actionMode != null) {
                adapter.toggleSelection(adapterPosition);
                int count = adapter.getSelectedCount();

                if (count == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(String.valueOf(count));
                    actionMode.invalidate();
                }
            }
            else {

                layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutState = layoutManager.onSaveInstanceState();
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                if (mediaType == MediaType.IMAGE) {

                    // From Android N on, file URIs passed to other apps are rejected, so a content
                    // URI from the app's provider is used. The authority string must match the
                    // provider the app declares.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        shareIntent.setType("image/*");
                        // The loop has no break, so a repeated path just sets the same stream
                        // again. If no path matches, the intent carries no stream.
                        for (String image : adapter.getImagePaths()) {
                            if (image.equals(adapter.getPath(adapterPosition))) {
                                File picPath = new File(adapter.getPath(adapterPosition));
                                Uri pathUri = FileProvider.getUriForFile(activity, "com.app.statussaverforwhatsapp.provider", picPath);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, pathUri);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                    }
                    else {
                        shareIntent.setType("image/*");
                        for (String image : adapter.getImagePaths()) {
                            if (image.equals(adapter.getPath(adapterPosition))) {
                                File fileWithinMyDir = new File(adapter.getPath(adapterPosition));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileWithinMyDir));
                            }
                        }
                    }
                }
                else if (mediaType == MediaType.VIDEO) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        shareIntent.setType("video/*");
                        for (String video : adapter.getVideoPaths()) {
                            if (video.equals(adapter.getPath(adapterPosition))) {
                                File vidPath = new File(adapter.getPath(adapterPosition));
                                Uri pathUri = FileProvider.getUriForFile(activity, "com.app.statussaverforwhatsapp.provider", vidPath);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, pathUri);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                    }
                    else {
                        shareIntent.setType("video/*");
                        for (String video : adapter.getVideoPaths()) {
                            if (video.equals(adapter.getPath(adapterPosition))) {
                                File fileWithinMyDir = new File(adapter.getPath(adapterPosition));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileWithinMyDir));
                            }
                        }
                    }
                }
                // The chooser title comes from the share string. In selection mode this line is
                // skipped and nothing is shared.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the tapped item in a viewer. Images open in GaleriaActivity with the full path list
     * and the start position. Videos open in VideoPlayerActivity on API 15 with a single URI, or
     * in VidPlayer on API 16 and later with the list. The ad settings travel as the extras tipoads
     * and habilitado.
     */
    @Override
    public void onOpen(int adapterPosition) {
        if (actionMode != null) {
            adapter.toggleSelection(adapterPosition);
            int count = adapter.getSelectedCount();

            if (count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(count));
                actionMode.invalidate();
            }
        }
        else {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutState = layoutManager.onSaveInstanceState();
            }

            Intent intent = new Intent();

            if (mediaType == MediaType.IMAGE) {

                intent = new Intent(activity, GaleriaActivity.class);
                intent.putExtra("position", adapterPosition);
                intent.putExtra("tipoads", adsType);
                intent.putExtra("habilitado", adsEnabled);
                intent.putStringArrayListExtra("list", adapter.getImagePaths());
            }
            else if (mediaType == MediaType.VIDEO) {

                // Only API level 15 takes this path. That player gets the file URI as a string
                // under videoUrl, with no list or position.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                    String videopath = String.valueOf(Uri.fromFile(new File(adapter.getPath(adapterPosition))));
                    intent =new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("videoUrl", videopath);
                }
                else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        intent = new Intent(activity, VidPlayer.class);
                        intent.putExtra("position", adapterPosition);
                        intent.putExtra("tipoads", adsType);
                        intent.putExtra("habilitado", adsEnabled);
                        intent.putStringArrayListExtra("list", adapter.getVideoPaths());
                    }
                }
            }

            // With ads enabled and type "admob" the next screen opens through the ad callbacks. In
            // every other case it opens straight away.
            if (Boolean.parseBoolean(adsEnabled) && adsType.equals("admob")) {

                // intent is reassigned above, so it is not effectively final. This copy lets the
                // anonymous callback capture it.
                Intent finalIntent = intent;
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Go to another screen
                        startActivityForResult(finalIntent, 113);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        startActivityForResult(finalIntent, 113);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                };

                // In this branch the viewer opens only from the dismiss or failed-to-show
                // callbacks above, each with request code 113.
                AdManager.getInstance().showInterstitial(fullScreenContentCallback, activity);
            } else {
                // Uses request code 113, the same number onActivityResult tests.
                startActivityForResult(intent, 113);
            }
        }
    }

    /**
     * Enters or extends multi-select. It toggles the item, starts the action mode on the first
     * long press with the count as title, and ends the mode when the count reaches zero. Example:
     * long-pressing item 4 with nothing selected gives count 1 and a mode titled 1; long-pressing
     * it again gives 0 and finishes the mode. Returns true for every long press.
     */
    @Override
    public boolean onLongClick(int adapterPosition) {
        adapter.toggleSelection(adapterPosition);
        int count = adapter.getSelectedCount();

        if (actionMode == null) {
            // The returned mode is stored, so every later tap callback switches to toggling until
            // onDestroyActionMode clears it.
            actionMode = activity.startSupportActionMode(actionModeCallback);
            actionMode.setTitle(String.valueOf(count));
        }
        else {

            actionMode.setTitle(String.valueOf(count));
        }

        if (count == 0) {
            actionMode.finish();
        }
        return true;
    }

    /**
     * Saves the tapped file with StatusLoader.FileSaver and turns the boolean result into a saved
     * or an error snackbar. The selection-mode handling is the same as in onDelete.
     */
    @Override
    public void onSave(int adapterPosition) {
        if (actionMode != null) {
            adapter.toggleSelection(adapterPosition);
            int count = adapter.getSelectedCount();

            if (count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(count));
                actionMode.invalidate();
            }
        }
        else {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutState = layoutManager.onSaveInstanceState();
            }

            if (mediaType == MediaType.IMAGE) {

                try {
                    // There is no break, so every list entry equal to the tapped path triggers its
                    // own save and snackbar.
                    for (final String image : adapter.getImagePaths()) {
                        if (image.equals(adapter.getPath(adapterPosition))) {
                            StatusLoader.FileSaver fileSaver = new StatusLoader.FileSaver(activity);
                            boolean saved = fileSaver.saveImage(new File(adapter.getPath(adapterPosition)));
                            AppUtils.showSuccessSnackbar(activity, swipeRefresh, saved ? R.string.picturesaved : R.string.erro_ocurred);
                        }
                    }
                }
                catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().setCustomKey("SAVE_IMAGE_FAIL", ex.toString());
                    AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                    reloadList();
                }
            }
            else {
                if (mediaType == MediaType.VIDEO) {

                    try {
                        for (final String video : adapter.getVideoPaths()) {
                            if (video.equals(adapter.getPath(adapterPosition))) {
                                StatusLoader.FileSaver fileSaver = new StatusLoader.FileSaver(activity);
                                boolean saved = fileSaver.saveVideo(new File(adapter.getPath(adapterPosition)));
                                AppUtils.showSuccessSnackbar(activity, swipeRefresh, saved ? R.string.videosaved : R.string.erro_ocurred);
                            }
                        }
                    }
                    catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().setCustomKey("SAVE_VIDEO_FAIL", ex.toString());
                        AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                        reloadList();
                    }
                }
            }
        }
    }

    /**
     * Lets the host supply the activity early. ensureActivity never overwrites a non-null value.
     */
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be the simple name of ActivityForW or MoreStatus for ensureActivity's fallback to find
     * a host.
     */
    public void setActivityName(String name) {
        this.activityName = name;
    }

    /**
     * Tries again to resolve the host before the superclass runs, in case earlier lifecycle calls
     * left activity null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (activity == null) {
            ensureActivity();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 113) {
            System.out.println("App --> " + resultCode);
            // Restore previous state (including selected item index and scroll position)
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(layoutState);
            }

        }
    }

    /**
     * hostActivity is taken from getActivity() and set only for an ActivityForW context. Other
     * hosts leave it null and get the default ad settings in onViewCreated.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (hostActivity == null && context instanceof ActivityForW) {
            hostActivity = (ActivityForW) getActivity();
        }
        ensureActivity();
    }

    /**
     * Resolves the host before the superclass onCreate runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ensureActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the grid and starts the first load. mediaType, sourcePath and destPath must be set
     * before this, because the adapter and reloadList read them here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            ensureActivity();
        }
        // Inflates the View from XML
        View view = inflater.inflate(R.layout.fragment_pictures, container, false);
        emptyView = view.findViewById(R.id.vista_vacia);
        recyclerView = view.findViewById(R.id.pictures_recyclerView);
        swipeRefresh = view.findViewById(R.id.fragment_foto);
        adapter = new MediaListAdapter(mediaType, this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reruns reloadList, which first cancels any running load.
        swipeRefresh.setOnRefreshListener(this::reloadList);
        // Uses activity as the context for the colors, which is why ensureActivity runs at the
        // top.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary),
                ContextCompat.getColor(activity,R.color.colorPrimaryDark));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2));

        reloadList();
        return view;
    }

    /**
     * Cancels both loader tasks whatever their status, unlike onStop and reloadList, which cancel
     * only running ones.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
        // cancel the loading tasks
        if (internalTask != null) {
            internalTask.cancel(true);
        }
        if (sdCardTask != null) {
            sdCardTask.cancel(true);
        }
    }

    /**
     * Finishing here clears the selection through onDestroyActionMode, so the fragment comes back
     * outside selection mode.
     */
    @Override
    public void onPause() {
        // Finish the action mode
        if (actionMode != null) {
            actionMode.finish();
        }

        super.onPause();
    }

    /**
     * Cancels loads that are still running once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        // cancel the loading tasks if they are running
        if (internalTask != null) {
            if (internalTask.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel the AsyncTask by passing true as argument if
                // it is running
                internalTask.cancel(true);
            }
        }
        if (sdCardTask != null) {
            if (sdCardTask.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel the AsyncTask by passing true as argument if
                // it is running
                sdCardTask.cancel(true);
            }
        }
    }

    /**
     * Reads the ad settings once per created view. onOpen later uses them to choose the ad path
     * and the extras.
     */
    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        if (activity == null) {
            ensureActivity();
        }

        // Without an ActivityForW host, ads default to enabled with type "facebook".
        if (hostActivity == null) {
            adsEnabled = "true";
            adsType = "facebook";
        }
        else {
            adsEnabled = hostActivity.getEnableAds();
            adsType = hostActivity.getAdsType();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The source path, destination path and media type are all read in onCreateView and
     * reloadList, so these setters must run before the view is created.
     */
    public void setSourcePath(String path) {
        this.sourcePath = path;
    }

    public void setDestPath(String path) {
        this.destPath = path;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    // ActionMode related
    private class ActionModeCallback implements ActionMode.Callback {

        /**
         * Inflates the multi-select menu. Returning true lets the mode start.
         */
        @Override
        public boolean onCreateActionMode(@NonNull ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            return true;
        }

        /**
         * Returns true without changing the menu. The invalidate calls in the tap callbacks land
         * here.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Acts on the selected positions for share, delete, select-all and save, returning true
         * for those four ids and false for any other.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, @NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.compartir:
                    if (mediaType == MediaType.IMAGE) {

                        // Selected positions index straight into the image path list, so the path
                        // list and the grid must be in the same order.
                        List<Integer> list = adapter.getSelectedPositions();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            ArrayList<Uri> sharePath = new ArrayList<>();
                            for (Integer i : list) {
                                File picPath = new File(adapter.getImagePaths().get(i));
                                Uri pathUri = FileProvider.getUriForFile(activity, "com.app.statussaverforwhatsapp.provider", picPath);
                                sharePath.add(pathUri);
                            }
                            Intent waIntent = new Intent();
                            waIntent.setType("image/*");
                            // A single URI is sent with ACTION_SEND and several with
                            // ACTION_SEND_MULTIPLE as a URI list. For example, positions 0 and 3
                            // give two URIs and use the multiple form.
                            if (sharePath.size() == 1) {
                                waIntent.setAction(Intent.ACTION_SEND);
                                waIntent.putExtra(Intent.EXTRA_STREAM, sharePath.get(0));
                            }
                            else {
                                waIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                waIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharePath);
                            }
                            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // From N on, the intent starts directly with a read grant; below N it
                            // is wrapped in a chooser. Either way, sharing leaves the mode open.
                            startActivity(waIntent);
                        }
                        else {
                            ArrayList<Uri> sharePath = new ArrayList<>();
                            for (Integer i : list) {
                                // Below N, a file URI is built by hand from the absolute path.
                                sharePath.add(Uri.parse("file://" + new File(adapter.getImagePaths().get(i)).getAbsolutePath()));
                            }
                            Intent waIntent = new Intent();
                            waIntent.setType("image/*");
                            if (sharePath.size() == 1) {
                                waIntent.setAction(Intent.ACTION_SEND);
                                waIntent.putExtra(Intent.EXTRA_STREAM, sharePath.get(0));
                            }
                            else {
                                waIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                waIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharePath);
                            }
                            startActivity(Intent.createChooser(waIntent, getString(R.string.share)));
                        }
                    }
                    else if (mediaType == MediaType.VIDEO) {
                        List<Integer> list = adapter.getSelectedPositions();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ArrayList<Uri> sharePath = new ArrayList<>();
                            for (Integer i : list) {
                                File vidPath = new File(adapter.getVideoPaths().get(i));
                                Uri pathUri = FileProvider.getUriForFile(activity, "com.app.statussaverforwhatsapp.provider", vidPath);
                                sharePath.add(pathUri);
                            }
                            Intent waIntent = new Intent();
                            waIntent.setType("video/*");
                            if (sharePath.size() == 1) {
                                waIntent.setAction(Intent.ACTION_SEND);
                                waIntent.putExtra(Intent.EXTRA_STREAM, sharePath.get(0));
                            }
                            else {
                                waIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                waIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharePath);
                            }
                            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(waIntent);
                        }
                        else {
                            ArrayList<Uri> sharePath = new ArrayList<>();
                            for (Integer i : list) {
                                sharePath.add(Uri.parse("file://" + new File(adapter.getVideoPaths().get(i)).getAbsolutePath()));
                            }
                            Intent waIntent = new Intent();
                            waIntent.setType("video/*");
                            if (sharePath.size() == 1) {
                                waIntent.setAction(Intent.ACTION_SEND);
                                waIntent.putExtra(Intent.EXTRA_STREAM, sharePath.get(0));
                            }
                            else {
                                waIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                waIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharePath);
                            }
                            startActivity(Intent.createChooser(waIntent, getString(R.string.share)));
                        }
                    }
                    return true;
                // For both media types the adapter deletes the selected positions, the empty view
                // is updated and the mode ends. Any exception falls back to reloadList, which also
                // ends the mode.
                case R.id.borrar:
                try {
                    if (mediaType == MediaType.IMAGE) {
                        adapter.deleteFiles(activity, adapter.getSelectedPositions());
                        adapter.updateEmptyView();
                        mode.finish();
                    }
                    else if (mediaType == MediaType.VIDEO) {
                        adapter.deleteFiles(activity, adapter.getSelectedPositions());
                        adapter.updateEmptyView();
                        mode.finish();
                    }
                }
                catch (Exception e) {
                    reloadList();
                }
                    return true;
                // Works as a toggle. When every item is already selected, it clears them and ends
                // the mode; otherwise it selects each unselected item. Example: with 5 items and 2
                // selected, it toggles the other 3 and retitles the mode 5.
                case R.id.seleccionar_todo:
                    if (mediaType == MediaType.IMAGE) {

                        if (adapter.getItemCount() == adapter.getSelectedCount()) {
                            adapter.clearSelection();
                            mode.finish();
                            return true;
                        } else {
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                // Checking isSelected first keeps already selected items from
                                // being toggled off.
                                if (!adapter.isSelected(i)) {
                                    adapter.toggleSelection(i);
                                }
                            }

                            mode.setTitle(String.valueOf(adapter.getSelectedCount()));
                            return true;
                        }
                    }
                    else if (mediaType == MediaType.VIDEO) {
                        if (adapter.getItemCount() == adapter.getSelectedCount()) {
                            adapter.clearSelection();
                            mode.finish();
                            return true;
                        }
                        else {
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                if (!adapter.isSelected(i)) {
                                    adapter.toggleSelection(i);
                                }
                            }

                            mode.setTitle(String.valueOf(adapter.getSelectedCount()));
                            return true;
                        }
                    }
                // Saves all selected files through the adapter, ends the mode and shows the saved
                // snackbar. An exception shows the error snackbar and reloads instead.
                case R.id.guardar:
                    if (mediaType == MediaType.IMAGE) {
                        try {
                            adapter.saveImages(activity, adapter.getSelectedPositions());
                            mode.finish();
                            AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.picturesaved);
                        }
                        catch (Exception ex) {
                            AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                            reloadList();
                        }
                    }
                    else if (mediaType == MediaType.VIDEO) {
                        try {
                            adapter.saveVideos(activity, adapter.getSelectedPositions());
                            mode.finish();
                            AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.videosaved);
                        }
                        catch (Exception ex) {
                            AppUtils.showSuccessSnackbar(activity, swipeRefresh, R.string.erro_ocurred);
                            reloadList();
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Runs whenever the mode ends, whether through finish() or the user closing it. Clearing
         * actionMode sends later taps back to their single-item actions.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearSelection();
            actionMode = null;
        }
    }
}
