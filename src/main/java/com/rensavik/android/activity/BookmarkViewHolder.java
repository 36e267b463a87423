/*
 * Holds the two views of one bookmark row, looked up once by id when the holder is built so
 * binding can reuse them; the selection and clear hooks do nothing.
 */
package com.rensavik.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavik.android.R;

class BookmarkViewHolder extends RecyclerView.ViewHolder {
    final TextView text;
    final ImageView reorderHandle;

    BookmarkViewHolder(View itemView) {
        super(itemView);
        // The text view uses the platform's standard text1 id, so the row layout must contain a
        // view with that id.
        text = (TextView) itemView.findViewById(android.R.id.text1);
        reorderHandle = (ImageView) itemView.findViewById(R.id.reorder_handle);
    }

    void onItemSelected() {
    }

    void onItemClear() {
    }
}
