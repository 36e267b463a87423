package com.meetme.util.android.recyclerview.adapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a {@link Cursor}: one item per row.
 */
public abstract class RecyclerCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    public Cursor mCursor;

    /**
     * Binds the row at the holder's position; the cursor is already moved to it.
     */
    public abstract void onBindViewHolderCursor(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Cursor cursor = mCursor;
        if (cursor == null || !cursor.moveToPosition(position)) {
            throw new IllegalStateException("No cursor row at position " + position);
        }
        onBindViewHolderCursor(holder, cursor);
    }

    @Override
    public int getItemCount() {
        Cursor cursor = mCursor;
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    /**
     * Shows {@code cursor}'s rows instead of the current ones and returns the previous cursor,
     * which the caller closes.
     */
    @Nullable
    public Cursor swapCursor(@Nullable Cursor cursor) {
        if (cursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        mCursor = cursor;
        notifyDataSetChanged();
        return old;
    }
}
