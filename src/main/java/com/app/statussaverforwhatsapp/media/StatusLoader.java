/*
 * Scans a status folder on internal storage and one on the SD card for images or videos, newest
 * first, and streams each match into the fragment's shared MediaListAdapter. refresh cancels any
 * running scans and builds two new tasks whose constructors start themselves; each scan lists
 * files in the background, hands every match to the main thread through publishProgress, and at
 * the end reattaches the adapter and stops the refresh spinner. FileSaver copies a chosen file
 * into a folder under the public Pictures directory and asks the media scanner to index the copy,
 * using a context its constructor stores in a static field.
 */
package com.app.statussaverforwhatsapp.media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter;
import com.app.statussaverforwhatsapp.adaptador.MediaListAdapter.MediaType;
import com.app.statussaverforwhatsapp.fragment.PicturesFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public class StatusLoader {
  private final PicturesFragment fragment;
  /**
   * Either path may be null or empty; then its task is built but never executed.
   */
  private final String internalPath, sdCardPath;
  private final MediaListAdapter.MediaType mediaType;
  /**
   * The latest tasks, kept so the next refresh can cancel them.
   */
  private InternalStorageTask internalTask;
  private SdCardTask sdCardTask;

  public StatusLoader(@NonNull PicturesFragment fragment, MediaListAdapter.MediaType mediaType, String internalPath, String sdCardPath) {
    this.fragment = fragment;
    this.mediaType = mediaType;
    this.internalPath = internalPath;
    this.sdCardPath = sdCardPath;
  }

  public void refresh() {
    // cancel(true) interrupts the thread, and a cancelled task adds no more files to the adapter;
    // results already added stay.
    if (internalTask != null && internalTask.getStatus() == AsyncTask.Status.RUNNING) {
      internalTask.cancel(true);
    }
    if (sdCardTask != null && sdCardTask.getStatus() == AsyncTask.Status.RUNNING) {
      sdCardTask.cancel(true);
    }
    // The constructors call execute(), so refresh must run on the main thread. The internal task
    // is built first, so its onPreExecute clears the shared list before the SD card task starts;
    // with AsyncTask's default serial executor the SD card scan begins only after the internal
    // scan ends.
    internalTask = new InternalStorageTask(fragment, internalPath, mediaType);
    sdCardTask = new SdCardTask(fragment, sdCardPath, mediaType);
  }

  /**
   * Adds a file that a scan found to the adapter and tells the RecyclerView; both tasks call it on
   * the main thread.
   */
  static void addScanned(MediaListAdapter adapter, MediaType mediaType, String path) {
    if (mediaType == MediaType.IMAGE) {
      adapter.addImage(path);
    } else if (mediaType == MediaType.VIDEO) {
      adapter.addVideo(path);
    }
    // The position given is the last index after the add.
    adapter.notifyItemInserted(adapter.getItemCount() - 1);
  }

  /**
   * appContext is static: every FileSaver shares it, each constructor replaces it, and both save
   * methods use it to reach the media scanner.
   */
  public static class FileSaver {
    private static Context appContext;

    public FileSaver(Context context) {
      appContext = context;
    }


    public static boolean isImage(@NonNull File file) {
      // Case-sensitive suffix test: photo.jpg matches, photo.JPG does not.
      return file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif") || file.getName().endsWith(".bmp") || file.getName().endsWith(".webp");
    }

    public static boolean isVideo(@NonNull File file) {
      // .gif is also in isImage, so a GIF shows up in both the image and the video scan.
      return file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".3gpp") || file.getName().endsWith(".gif") || file.getName().endsWith(".mkv") || file.getName().endsWith(".avi") || file.getName().endsWith(".webm");
    }

    /**
     * Returns false when the file could not be saved.
     */
    public boolean saveImage(File f) {
      try {
        // For x.jpg the copy path is the public Pictures folder plus /WA Saved Status/Status
        // Pictures/x.jpg.
        String saveDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/WA Saved Status" + File.separator + "Status Pictures/";
        final String imagePath = saveDirPath + f.getName();
        // false gives the copy the current modification time instead of the source's; commons-io
        // creates missing parent folders and overwrites a file of the same name.
        FileUtils.copyFile(f, new File(imagePath), false);

        // API 19 and up use MediaScannerConnection, older versions broadcast the scan intent;
        // either way galleries can list the new file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          MediaScannerConnection.scanFile(appContext, new String[]{imagePath}, new String[]{"image/*"}, null);
        } else {
          Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri contentUri = Uri.fromFile(new File(imagePath));
          mediaScanIntent.setData(contentUri);
          appContext.sendBroadcast(mediaScanIntent);
        }
        return true;
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().setCustomKey("Save_Image_Function", " " + e.getMessage());
        return false;
      }
    }

    public boolean saveVideo(File f) {
      try {
        String saveDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/WA Saved Status" + File.separator + "Status Videos/";
        final String videoPath = saveDirPath + f.getName();
        FileUtils.copyFile(f, new File(videoPath), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          MediaScannerConnection.scanFile(appContext, new String[]{videoPath}, new String[]{"video/*"}, null);

        } else {
          Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri contentUri = Uri.fromFile(new File(videoPath));
          mediaScanIntent.setData(contentUri);
          appContext.sendBroadcast(mediaScanIntent);
        }
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().setCustomKey("Save_Video_Function", " " + e.getMessage());
        return false;
      }
    }
  }

  public static class InternalStorageTask extends AsyncTask<Void, String, Void> {
    /**
     * Weak references let the fragment's views be collected while a scan runs; the adapter is held
     * strongly and outlives them.
     */
    private final WeakReference<SwipeRefreshLayout> refreshLayoutRef;
    private final WeakReference<RecyclerView> recyclerRef;
    private final MediaListAdapter adapter;
    private final String path;
    private final MediaListAdapter.MediaType mediaType;
    File[] files;
    File directory;

    public InternalStorageTask(@NonNull PicturesFragment fragment, String path, MediaListAdapter.MediaType mediaType) {
      this.refreshLayoutRef = new WeakReference<>(fragment.swipeRefresh);
      this.recyclerRef = new WeakReference<>(fragment.recyclerView);
      this.adapter = fragment.adapter;
      this.path = path;
      this.mediaType = mediaType;
      // Registered even when the path is empty and the task never runs.
      adapter.setEmptyView(fragment.emptyView);
      // A null or empty path means the task is never executed; a path of only spaces does execute,
      // and doInBackground then treats it as no folder.
      if (path != null && !path.isEmpty()) {
        execute();
      }
    }

    @Override
    protected Void doInBackground(Void... voids) {

      if (path != null && !path.trim().isEmpty()) {
        this.directory = new File(path);
      } else {
        this.directory = null;
      }

      if (directory != null) {
        // listFiles returns null when the path is not a readable folder; then nothing is
        // published.
        files = directory.listFiles();
      } else {
        files = null;
      }


      if (files != null && files.length > 0) {
        // do/while(false) is a block that the breaks can leave early.
        do {
          if (files == null || files.length < 1) {
            break;
          }
          try {
            // Files modified later come first, so the list shows the newest statuses at the top.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files == null || files.length == 0) {
              break;
            }
            // Each file is handed to onProgressUpdate, which adds it to the adapter on the main
            // thread.
            for (File file : files) {
              if (mediaType == MediaType.IMAGE && FileSaver.isImage(file)) {
                publishProgress(file.getAbsolutePath());
              } else if (mediaType == MediaType.VIDEO && FileSaver.isVideo(file)) {
                publishProgress(file.getAbsolutePath());
              }
            }
          } catch (Exception e) {
            // An exception ends the scan; paths already published stay in the adapter.
            FirebaseCrashlytics.getInstance().setCustomKey("Internal_Storage", e.toString());
          }
        }
        while (false);
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(String... paths) {
      // Runs on the main thread, where the RecyclerView reads the adapter. A cancelled scan adds
      // nothing more.
      if (!isCancelled()) {
        // Each publishProgress call passes one path, so only paths[0] is read.
        addScanned(adapter, mediaType, paths[0]);
      }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // AsyncTask skips onPostExecute for a cancelled task, so a cancelled scan neither reattaches
      // the adapter nor stops the spinner.
      super.onPostExecute(aVoid);
      if (mediaType == MediaType.IMAGE) {
        updateUi();
      } else if (mediaType == MediaType.VIDEO) {
        updateUi();
      }
    }

    void updateUi() {
      // get() returns null once the fragment's views were replaced and collected; then there is
      // nothing left to update.
      if (recyclerRef.get() == null || refreshLayoutRef.get() == null) {
        return;
      }
      // Setting the adapter again makes the RecyclerView lay out its items afresh, and the
      // scheduled layout animation plays over them.
      recyclerRef.get().setAdapter(adapter);
      recyclerRef.get().scheduleLayoutAnimation();
      adapter.updateEmptyView();
      if (refreshLayoutRef != null && refreshLayoutRef.get().isRefreshing()) {
        refreshLayoutRef.get().setRefreshing(false);
      }
      if (refreshLayoutRef != null && refreshLayoutRef.get() != null) {
        // Clearing both references makes any later updateUi return at its first check.
        refreshLayoutRef.clear();
      }
      if (recyclerRef.get() != null) {
        recyclerRef.clear();
      }
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      if (mediaType == MediaType.IMAGE) {
        // Clears only the list for this media type, on the main thread before the scan starts,
        // then turns the spinner on.
        adapter.clearImages();
        refreshLayoutRef.get().setRefreshing(true);
      } else if (mediaType == MediaType.VIDEO) {
        adapter.clearVideos();
        refreshLayoutRef.get().setRefreshing(true);
      }
    }
  }

  /**
   * Same scan as InternalStorageTask over the SD card path, except that it neither clears the
   * adapter nor sets or updates the empty view.
   */
  public static class SdCardTask extends AsyncTask<Void, String, Void> {
    private final WeakReference<SwipeRefreshLayout> refreshLayoutRef;
    private final WeakReference<RecyclerView> recyclerRef;
    private final MediaListAdapter adapter;
    private final String path;
    private final MediaListAdapter.MediaType mediaType;
    File[] files;
    File directory;

    public SdCardTask(@NonNull PicturesFragment fragment, String path, MediaListAdapter.MediaType mediaType) {
      this.refreshLayoutRef = new WeakReference<>(fragment.swipeRefresh);
      this.recyclerRef = new WeakReference<>(fragment.recyclerView);
      this.adapter = fragment.adapter;
      this.path = path;
      this.mediaType = mediaType;
      // If there is no SD card path the task never runs.
      if (path != null && !path.isEmpty()) {
        execute();
      }
    }

    @Override
    protected Void doInBackground(Void... voids) {
      if (path != null && !path.trim().isEmpty()) {
        this.directory = new File(path);
      } else {
        this.directory = null;
      }

      if (directory != null) {
        files = directory.listFiles();
      } else {
        files = null;
      }
      if (files != null && files.length > 0) {
        do {
          if (files == null || files.length < 1) {
            break;
          }
          try {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            if (files == null || files.length == 0) {
              break;
            }
            for (File file : files) {
              if (mediaType == MediaType.IMAGE && FileSaver.isImage(file)) {
                publishProgress(file.getAbsolutePath());
              } else if (mediaType == MediaType.VIDEO && FileSaver.isVideo(file)) {
                publishProgress(file.getAbsolutePath());
              }
            }
          } catch (Exception e) {
            // Failures here are recorded under their own Crashlytics key, apart from the internal
            // scan.
            FirebaseCrashlytics.getInstance().setCustomKey("SDCARD_Storage", e.toString());
          }
        }
        while (false);
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(String... paths) {
      // paths[0] is the one path passed per publishProgress call; nothing is added once the task
      // is cancelled.
      if (!isCancelled()) {
        addScanned(adapter, mediaType, paths[0]);
      }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      if (mediaType == MediaType.IMAGE) {
        updateUi();
      } else if (mediaType == MediaType.VIDEO) {
        updateUi();
      }
    }

    void updateUi() {
      if (recyclerRef.get() == null || refreshLayoutRef.get() == null) {
        return;
      }
      recyclerRef.get().setAdapter(adapter);
      recyclerRef.get().scheduleLayoutAnimation();
      if (refreshLayoutRef != null && refreshLayoutRef.get().isRefreshing()) {
        // Whichever task reaches updateUi first turns the shared spinner off.
        refreshLayoutRef.get().setRefreshing(false);
      }
      if (refreshLayoutRef != null && refreshLayoutRef.get() != null) {
        refreshLayoutRef.clear();
      }
      if (recyclerRef.get() != null) {
        recyclerRef.clear();
      }
    }


    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Both tasks share one adapter, which the internal task clears. Clearing it here as well
      // would drop the files the internal scan may already have added.
      if (mediaType == MediaType.IMAGE) {
        refreshLayoutRef.get().setRefreshing(true);
      } else if (mediaType == MediaType.VIDEO) {
        refreshLayoutRef.get().setRefreshing(true);
      }
    }
  }
}
