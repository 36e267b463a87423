/*
 * Callbacks through which a list adapter moves an item or deletes one by position.
 */
package com.rensavik.android.core.recyclerview;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDelete(int position);
}
