/*
 * Keeps a set of selected adapter positions for subclasses and notifies each row whose selection
 * changes so it is rebound; MediaListAdapter reads the set through isSelected while binding.
 */
package com.app.statussaverforwhatsapp.adaptador;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Only selected positions are stored as keys, because toggling off deletes the key rather than
     * storing false, so size() is the selected count.
     */
    private final SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public void clearSelection() {
        // Copied before clearing so each previously selected row can still be notified.
        List<Integer> selection = getSelectedPositions();
        selectedPositions.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> selection = new ArrayList<>(selectedPositions.size());
        // Keys come back in ascending order; for example, selecting 5 and then 2 yields [2, 5].
        for (int i = 0; i < selectedPositions.size(); i++) {
            selection.add(selectedPositions.keyAt(i));
        }
        return selection;
    }

    public boolean isSelected(int position) {
        return getSelectedPositions().contains(position);
    }

    public void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }
}
