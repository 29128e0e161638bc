/*
 * Single-method callback that reports a selected item as an int.
 */
package com.app.statussaverforwhatsapp.listener;

public interface ItemSelectListener {

    void onItemSelected(int item);
}
