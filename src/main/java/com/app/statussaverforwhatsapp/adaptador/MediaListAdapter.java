/*
 * Lists images or videos as thumbnails, with selection marks inherited from SelectableAdapter; the
 * MediaType given at construction decides which. Callers fill the path lists with addImage or
 * addVideo. Each row's taps go through MediaViewHolder to the PictureActionListener as open, save,
 * delete, share or long-click events, identified by position. Saving and deleting selected
 * positions run in a FileTask off the main thread. When a delete finishes, only the positions
 * whose files were actually removed leave the list, highest first, and the empty view and a toast
 * are then updated.
 */
package com.app.statussaverforwhatsapp.adaptador;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.listener.PictureActionListener;
import com.app.statussaverforwhatsapp.media.StatusLoader;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaListAdapter extends SelectableAdapter<MediaListAdapter.MediaViewHolder> {

    /**
     * Decides which of the two path lists each count, lookup, bind and removal uses.
     */
    private final MediaType mediaType;
    private final PictureActionListener listener;
    private final ArrayList<String> imagePaths;
    private final ArrayList<String> videoPaths;
    /**
     * Must be set through setEmptyView before updateEmptyView runs, and removeItems calls
     * updateEmptyView after a delete.
     */
    private View emptyView;

    public MediaListAdapter(MediaType mediaType, PictureActionListener listener) {
        this.mediaType = mediaType;
        this.listener = listener;
        this.imagePaths = new ArrayList<>();
        this.videoPaths = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        if (this.mediaType == MediaType.IMAGE)
            return imagePaths != null ? imagePaths.size() : 0;
        else if (this.mediaType == MediaType.VIDEO)
            return videoPaths != null ? videoPaths.size() : 0;
        // A null mediaType falls back to the image count.
        return imagePaths != null ? imagePaths.size() : 0;
    }

    public void addImage(String path) {
        // No notify call is made here, so this method does not tell the RecyclerView about the new
        // row.
        imagePaths.add(path);
    }

    public void addVideo(String path) {
        videoPaths.add(path);
    }

    public void clearImages() {
        imagePaths.clear();
    }

    public void clearVideos() {
        videoPaths.clear();
    }

    public void deleteFiles(Context context, List<Integer> selectedItemPositions) {
        // The positions are read later on a background thread, so the list should not change
        // before the task has run.
        new FileTask(context, FileAction.BORRAR, selectedItemPositions).execute();
    }

    /**
     * Task actions: BORRAR deletes files, while GUARDAR_VIDEO and GUARDAR_IMAGEN save them through
     * StatusLoader.FileSaver.
     */
    public enum FileAction {
        BORRAR,
        GUARDAR_VIDEO,
        GUARDAR_IMAGEN,
    }

    public ArrayList<String> getImagePaths() {
        return this.imagePaths;
    }

    public String getPath(int position) {
        // A position past the end, such as 5 in a 5-item list, or NO_POSITION from a holder no
        // longer bound, returns an empty string instead of throwing.
        if (mediaType == MediaType.IMAGE)
            return position < imagePaths.size() && position != RecyclerView.NO_POSITION ? imagePaths.get(position) : "";
        else if (mediaType == MediaType.VIDEO)
            return position < videoPaths.size() && position != RecyclerView.NO_POSITION ? videoPaths.get(position) : "";
        return position < imagePaths.size() && position != RecyclerView.NO_POSITION ? imagePaths.get(position) : "";
    }

    public ArrayList<String> getVideoPaths() {
        return this.videoPaths;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        if (mediaType == MediaType.IMAGE) {
            File f = new File(imagePaths.get(position));
            Glide.with(holder.thumbnail)
                    .asBitmap()
                    .load(f)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.transparent)
                    .into(holder.thumbnail);
        } else if (mediaType == MediaType.VIDEO) {
            File f = new File(videoPaths.get(position));
            Glide.with(holder.thumbnail)
                    .asBitmap()
                    .load(f)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.transparent)
                    .into(holder.thumbnail);
        }

        // The overlay and check mark are shown only when SelectableAdapter has this position
        // selected, and set to gone otherwise, so a recycled row does not keep a stale mark.
        int visibility = isSelected(position) ? View.VISIBLE : View.GONE;
        holder.parentLayout.setVisibility(visibility);
        holder.selection.setVisibility(visibility);
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Picks the row layout by media type; the holder sets listeners on the thumbnail and the
        // three buttons, so both layouts must supply those ids.
        int layoutId = 0;
        if (mediaType == MediaType.IMAGE)
            layoutId = R.layout.pictures_item_view;
        if (mediaType == MediaType.VIDEO)
            layoutId = R.layout.videos_item_view;
        return new MediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId,
                viewGroup, false), listener, mediaType);
    }

    /**
     * Only notifies; the caller must already have removed the path at this position from the
     * matching list, and the range change rebinds the rows that shifted up.
     */
    public void refreshRemovedItem(int position) {
        if (mediaType == MediaType.IMAGE) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, imagePaths.size());
        } else if (mediaType == MediaType.VIDEO) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, videoPaths.size());
        }
    }

    /**
     * Removing and then notifying both the removal and a change from this position on keeps bound
     * rows aligned with their new positions; for example, removing index 2 from 6 paths leaves 5
     * and rebinds from index 2 onward.
     */
    public void removeItem(int position) {
        if (mediaType == MediaType.IMAGE) {
            imagePaths.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, imagePaths.size());
        } else if (mediaType == MediaType.VIDEO) {
            videoPaths.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, videoPaths.size());
        }
    }

    /**
     * Sorts the given list in place; for example, [1, 4, 2] removes 4, then 2, then 1, whereas
     * removing 1 first would shift index 4 to 3. An exception is reported to Crashlytics and skips
     * the remaining removals and the empty-view update.
     */
    public void removeItems(List<Integer> selectedItemPositions) {
        try {
            // highest positions first, so each removal leaves the remaining positions valid
            Collections.sort(selectedItemPositions, (p1, p2) -> p2 - p1);
            for (int i : selectedItemPositions)
                removeItem(i);
            updateEmptyView();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().setCustomKey("RemoveItems", ex.toString());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Both save methods pick the path list by action, not by mediaType: saveImages always reads
     * imagePaths and saveVideos always reads videoPaths.
     */
    public void saveImages(Context context, List<Integer> selectedItemPositions) {
        new FileTask(context, FileAction.GUARDAR_IMAGEN, selectedItemPositions).execute();
    }

    public void saveVideos(Context context, List<Integer> selectedItemPositions) {
        new FileTask(context, FileAction.GUARDAR_VIDEO, selectedItemPositions).execute();
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    /**
     * Requires setEmptyView to have been called first; a null mediaType leaves the view untouched.
     */
    public void updateEmptyView() {
        if (mediaType == MediaType.IMAGE) {
            if (imagePaths.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        } else if (mediaType == MediaType.VIDEO) {
            if (videoPaths.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        }
    }

    public enum MediaType {
        IMAGE,
        VIDEO
    }

    /**
     * Runs one save or delete over a list of positions in the background and reports the result on
     * the main thread; the context is held only weakly, so a pending task does not keep it
     * reachable.
     */
    private class FileTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<Context> contextRef;
        private final FileAction action;
        private final List<Integer> positions;
        /**
         * Defaults to false, so a delete that throws is reported as a failure.
         */
        private boolean succeeded;
        /** The positions whose files were deleted; only these leave the list. */
        private final List<Integer> deleted = new ArrayList<>();

        private FileTask(Context context, FileAction action, List<Integer> selectedItemPositions) {
            this.contextRef = new WeakReference<>(context);
            this.action = action;
            this.positions = selectedItemPositions;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            switch (action) {
                case GUARDAR_IMAGEN:
                    try {
                        // Every file is tried; succeeded stays true only if all of them were saved.
                        // An exception stops the rest of the loop and reports a failure.
                        succeeded = true;
                        // For example, with three positions where the second save returns false,
                        // succeeded goes true, false, false, and the third file is still tried.
                        for (int i : positions) {
                            StatusLoader.FileSaver saver = new StatusLoader.FileSaver(contextRef.get());
                            succeeded &= saver.saveImage(new File(imagePaths.get(i)));
                        }
                    } catch (Exception ex) {
                        succeeded = false;
                        FirebaseCrashlytics.getInstance().setCustomKey("GUARDAR_IMAGEN", ex.toString());
                    }
                    break;
                case GUARDAR_VIDEO:
                    try {
                        // Same accumulation as the image case, but over videoPaths.
                        succeeded = true;
                        for (int i : positions) {
                            StatusLoader.FileSaver saver = new StatusLoader.FileSaver(contextRef.get());
                            succeeded &= saver.saveVideo(new File(videoPaths.get(i)));
                        }
                    } catch (Exception ex) {
                        succeeded = false;
                        FirebaseCrashlytics.getInstance().setCustomKey("GUARDAR_VIDEO", ex.toString());
                    }
                    break;
                case BORRAR:
                    try {
                        // Each deleted file is noted in deleted; succeeded is set only when every
                        // file was deleted.
                        if (mediaType == MediaType.IMAGE) {
                            for (int i : positions) {
                                File file = new File(imagePaths.get(i));
                                // A missing file, or one whose delete returns false, is left out
                                // of deleted and so stays in the list.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        System.out.println("file Deleted :" + file.getPath());
                                        deleted.add(i);
                                    }
                                }
                            }
                        } else if (mediaType == MediaType.VIDEO) {
                            for (int i : positions) {
                                File file = new File(videoPaths.get(i));
                                if (file.exists()) {
                                    if (file.delete()) {
                                        System.out.println("file Deleted :" + file.getPath());
                                        deleted.add(i);
                                    }
                                }
                            }
                        }
                        // For example, 3 positions with 2 files deleted gives false: the toast
                        // reports a problem, yet the 2 deleted rows are still removed.
                        succeeded = deleted.size() == positions.size();
                    } catch (Exception ex) {
                        // On an exception, succeeded keeps its false default and deleted holds
                        // only the files removed before it.
                        FirebaseCrashlytics.getInstance().log("BORRAR_ARRAY_ERROR: " + ex.getMessage());
                        FirebaseCrashlytics.getInstance().setCustomKey("BORRAR_ARRAY_ERROR", ex.toString());
                    }
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The context is gone when the screen was destroyed meanwhile; then no message shows.
            Context context = contextRef.get();
            String message = "";
            if (action == FileAction.GUARDAR_IMAGEN) {
                // The resource string needs a context; when context is null the fallback text is
                // picked, but no toast is shown.
                message = succeeded && context != null ? context.getString(R.string.picturesaved) : "Error al guardar imagen";
            } else if (action == FileAction.BORRAR) {
                // Runs on the main thread, which the list changes and notify calls need, and
                // removes rows even when the delete partly failed.
                removeItems(deleted);
                if (succeeded) {
                    message = "Archivos Eliminados";
                } else {
                    message = "Hubo un problema al borrar los archivos";
                }
            } else if (action == FileAction.GUARDAR_VIDEO) {
                message = succeeded && context != null ? context.getString(R.string.videosaved) : "Error al guardar video";
            }
            if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            // Clearing the reference drops this task's hold on the context once the toast has been
            // made.
            if (contextRef.get() != null) contextRef.clear();
        }
    }

    /**
     * Binds one row's views and turns taps on the thumbnail and on its save, delete and share
     * buttons into listener calls carrying the holder's current adapter position.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final PictureActionListener listener;
        private final MediaType mediaType;

        FrameLayout card;

        ImageView thumbnail;
        ImageButton saveButton;
        ImageButton deleteButton;
        ImageButton shareButton;
        RelativeLayout parentLayout;
        ImageView selection;

        MediaViewHolder(View itemView, PictureActionListener listener, MediaType mediaType) {
            super(itemView);
            card = itemView.findViewById(R.id.Tarjeta);
            parentLayout = itemView.findViewById(R.id.franja);
            thumbnail = itemView.findViewById(R.id.pictures_thumbnail);
            saveButton = itemView.findViewById(R.id.guardar_imgXYZ);
            deleteButton = itemView.findViewById(R.id.borrar_imgXYZ);
            shareButton = itemView.findViewById(R.id.compartir_imgXYZ);
            parentLayout = itemView.findViewById(R.id.parent_pic);
            selection = itemView.findViewById(R.id.selection);
            this.listener = listener;
            this.mediaType = mediaType;
            // The row itself gets this holder as its click and long-click listener; onClick acts
            // only when the clicked view's id is one of the four it checks.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Long-clicks on the thumbnail are always reported as consumed, whether or not a
            // listener is set.
            thumbnail.setOnLongClickListener(view -> {
                this.onThumbnailLongClick(listener, view);
                return true;
            });

            thumbnail.setOnClickListener(view ->
                    this.onThumbnailClick(listener, view));

            saveButton.setOnClickListener(view ->
                    this.onSaveClick(listener, view));

            deleteButton.setOnClickListener(view ->
                    this.onDeleteClick(mediaType, listener, view));

            shareButton.setOnClickListener(view ->
                    this.onShareClick(listener, view));
        }

        private boolean onThumbnailLongClick(PictureActionListener listener, View view) {
            if (listener != null)
                listener.onLongClick(this.getBindingAdapterPosition());
            return true;
        }

        private void onThumbnailClick(PictureActionListener listener, View view) {
            if (listener != null)
                listener.onOpen(this.getBindingAdapterPosition());
        }

        private void onSaveClick(PictureActionListener listener, View view) {
            if (mediaType == MediaType.IMAGE) {
                if (listener != null)
                    listener.onSave(this.getBindingAdapterPosition());
            } else if (mediaType == MediaType.VIDEO) {
                if (listener != null)
                    listener.onSave(this.getBindingAdapterPosition());
            }
        }

        /**
         * Uses the mediaType passed in from the constructor rather than the field; both carry the
         * same value.
         */
        private void onDeleteClick(MediaType mediaType, PictureActionListener listener, View view) {
            if (mediaType == MediaType.IMAGE) {
                listener.onDelete(this.getBindingAdapterPosition());
            } else if (mediaType == MediaType.VIDEO) {
                listener.onDelete(this.getBindingAdapterPosition());
            }
        }

        private void onShareClick(PictureActionListener listener, View view) {
            if (mediaType == MediaType.IMAGE) {
                if (listener != null)
                    listener.onShare(this.getBindingAdapterPosition());
            } else if (mediaType == MediaType.VIDEO) {
                if (listener != null)
                    listener.onShare(this.getBindingAdapterPosition());
            }
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer bound to an item, so the tap is ignored.
            if (this.getBindingAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                int viewId = view.getId();
                if (viewId == R.id.pictures_thumbnail) {
                    listener.onOpen(this.getBindingAdapterPosition());
                } else if (viewId == R.id.compartir_imgXYZ) {
                    listener.onShare(this.getBindingAdapterPosition());
                } else if (viewId == R.id.borrar_imgXYZ) {
                    listener.onDelete(this.getBindingAdapterPosition());
                } else if (viewId == R.id.guardar_imgXYZ) {
                    listener.onSave(this.getBindingAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Reports the long click as handled only when the position is valid, a listener is set
            // and that listener returns true.
            return this.getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    && this.listener != null
                    && listener.onLongClick(this.getBindingAdapterPosition());

        }
    }
}
