/*
 * Base RecyclerView adapter holding a viewer paginated collection, an optional viewers callback
 * and a CompositeDisposable for subscriptions. The row count comes from the collection's object
 * list, read through an unchecked cast to PaginatedCollection<T>.
 */
package io.wondrous.sns.ui.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.wondrous.sns.data.model.PaginatedCollection;
import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection;

/**
 * Generic adapter whose items come from a {@link PaginatedCollection}.
 */
public abstract class CollectionAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public final SnsVideoViewerPaginatedCollection mCollection;
    @Nullable
    public ViewerAdapter.IBroadcastViewersCallback mCallback;

    public CollectionAdapter(@NonNull SnsVideoViewerPaginatedCollection collection,
                             @Nullable ViewerAdapter.IBroadcastViewersCallback callback) {
        mCollection = collection;
        mCallback = callback;
    }

    @NonNull
    public PaginatedCollection<T> getCollectionResponse() {
        // The cast is unchecked: T is erased, so a mismatch only fails later, where an element is
        // used as a T.
        return (PaginatedCollection<T>) mCollection;
    }

    @Override
    public int getItemCount() {
        // The size is re-read on every call, so it follows the collection's current list. An empty
        // list gives zero rows.
        return getCollectionResponse().getObjects().size();
    }
}
