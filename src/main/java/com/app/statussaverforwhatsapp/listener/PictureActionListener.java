/*
 * Per-item grid actions, each keyed by adapter position; the long-click method returns a boolean.
 */
package com.app.statussaverforwhatsapp.listener;

public interface PictureActionListener {

    void onDelete(int adapterPosition);
    void onSave(int adapterPosition);
    void onShare(int adapterPosition);
    boolean onLongClick(int adapterPosition);
    void onOpen(int adapterPosition);
}
