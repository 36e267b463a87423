/*
 * Binds top-fan leaderboard entries into viewer rows held by VideoViewerHolder. An entry with no
 * user details hides its row. When details are not yet loaded, they are fetched on an IO thread
 * and the result is handled on the main thread: success asks the adapter to rebind the row, and
 * failure hides it.
 */
package io.wondrous.sns.ui.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.recyclerview.RecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer;
import io.wondrous.sns.data.model.SnsUserDetails;

public class AllTimeViewersAdapter extends RecyclerAdapter {

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final VideoViewerHolder holder = (VideoViewerHolder) viewHolder;
        // Each item is cast to SnsTopFansLeaderboardViewer, so mItems must hold only that type or
        // binding throws ClassCastException.
        SnsTopFansLeaderboardViewer viewer = (SnsTopFansLeaderboardViewer) mItems.get(position);
        SnsUserDetails userDetails = viewer.getUserDetails();
        // Hiding with GONE stays on the recycled view until a later bind changes its visibility
        // again.
        if (userDetails == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        if (userDetails.isDataAvailable()) {
            throw null;
        } else {
            userDetails.fetchIfNeeded()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<SnsUserDetails>() {
                    @Override
                    public void onSuccess(@NonNull SnsUserDetails user) {
                        // The position is read when the fetch finishes, because the holder may
                        // have moved or been recycled meanwhile. NO_POSITION means it is detached,
                        // so no change is sent.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(adapterPosition);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed fetch hides the row instead of rebinding it.
                        holder.itemView.setVisibility(View.GONE);
                    }
                });
            throw null;
        }
    }
}
