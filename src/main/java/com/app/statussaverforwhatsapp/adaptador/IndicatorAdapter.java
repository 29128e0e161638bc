/*
 * Shows a strip of thumbnails for media files given by path and marks the one selected item. The
 * selected item's overlay is left clear, while every other item gets a dark translucent overlay. A
 * tap records that item's adapter position, rebinds every row so the overlays update, and then
 * reports the position to the listener.
 */
package com.app.statussaverforwhatsapp.adaptador;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.listener.ItemSelectListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

    private final ArrayList<String> paths;
    private final ItemSelectListener listener;
    /**
     * Starts at NO_POSITION, so no item is marked until one is tapped; it is public, so callers
     * can also set it directly.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public IndicatorAdapter(ArrayList<String> paths, Context context, ItemSelectListener listener) {
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.activeView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // A translucent dark tint drawn over every thumbnail except the selected one.
            holder.activeView.setBackgroundColor(Color.parseColor("#8c000000"));
        }
        File f = new File(paths.get(position));
        // Glide loads the file as a bitmap, showing the transparent placeholder and then a
        // tenth-size preview until the full image arrives.
        Glide.with(holder.thumbnail).asBitmap().load(f).thumbnail(0.1f).placeholder(R.drawable.transparent).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getBindingAdapterPosition();
                // A full refresh is used because both the previously selected row and the newly
                // selected row must change their overlay.
                notifyDataSetChanged();
                listener.onItemSelected(selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public IndicatorAdapter.IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.indicator_holder, viewGroup, false);
        return new IndicatorViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        View activeView;

        IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageIndicator);
            activeView = itemView.findViewById(R.id.activeImage);
        }
    }
}
