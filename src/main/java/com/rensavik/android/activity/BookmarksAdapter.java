/*
 * Shows a list of saved-search strings as rows and keeps that list in step with user edits. The
 * adapter edits the list it was given in place, so the caller's list and the rows change together.
 * Row clicks, drag starts on the handle, and every add, remove or move are reported through a
 * callback held only weakly. Once that callback is collected, reports are dropped silently. Each
 * list change is followed by the matching RecyclerView notify call before the callback hears of
 * it.
 */
package com.rensavik.android.activity;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;
import com.rensavik.android.core.recyclerview.ItemTouchHelperAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

class BookmarksAdapter extends RecyclerView.Adapter<BookmarkViewHolder> implements
        ItemTouchHelperAdapter {

    private final List<String> savedSearches;
    /**
     * Weak so that the adapter on its own does not keep its listener reachable.
     */
    private final WeakReference<BookmarksCallback> callback;

    BookmarksAdapter(List<String> savedSearches, BookmarksCallback callback) {
        this.savedSearches = savedSearches;
        this.callback = new WeakReference<BookmarksCallback>(callback);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_bookmark, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, int position) {
        holder.text.setText(savedSearches.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because moves
                // and removals shift rows without rebinding them. NO_POSITION means the row no
                // longer maps to an item, so the click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    notifyBookmarkClick(savedSearches.get(adapterPosition));
                }
            }
        });
        holder.reorderHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press starts a drag; returning false lets the touch continue to the
                // view's other handling.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    BookmarksCallback callback = BookmarksAdapter.this.callback.get();
                    if (callback != null) {
                        callback.onBookmarkStartDrag(holder);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return savedSearches.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two entries, so moving 0 to 2 in [a, b, c] gives [c, b, a]. A step
        // between neighbours keeps the order of the other entries.
        Collections.swap(savedSearches, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyBookmarksChange();
    }

    @Override
    public void onItemDismiss(int position) {
        savedSearches.remove(position);
        notifyItemRemoved(position);
        notifyBookmarksChange();
    }

    void onBookmarkAdded(String savedSearch) {
        // The size before adding is the new item's index, e.g. 3 for a list of three.
        int lastPosition = savedSearches.size();
        savedSearches.add(savedSearch);
        notifyItemInserted(lastPosition);
        notifyBookmarksChange();
    }

    void onBookmarkRemoved(String savedSearch) {
        // The string must be in the list; with duplicates, the first equal entry is the one
        // removed.
        int position = savedSearches.indexOf(savedSearch);
        savedSearches.remove(position);
        notifyItemRemoved(position);
        notifyBookmarksChange();
    }

    private void notifyBookmarksChange() {
        BookmarksCallback callback = this.callback.get();
        if (callback != null) {
            callback.onBookmarksChange();
        }
    }

    private void notifyBookmarkClick(String savedSearch) {
        BookmarksCallback callback = this.callback.get();
        if (callback != null) {
            callback.onBookmarkClick(savedSearch);
        }
    }

    public interface BookmarksCallback {
        void onBookmarksChange();
        void onBookmarkClick(String savedSearch);
        void onBookmarkStartDrag(RecyclerView.ViewHolder holder);
    }
}
