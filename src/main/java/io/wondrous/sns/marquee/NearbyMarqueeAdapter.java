/*
 * Shows a list of VideoItem entries as nearby tiles that all use one layout, each bound by a
 * NearbyMarqueeVideoTileHolder. The constructor packs the distance limit and display flags into a
 * Config that is passed, with the image loader and listener, to every holder this adapter creates.
 * RecyclerView uses the layout id as the view type, inflates and optionally squares each tile, and
 * binds items by position. When a holder is recycled, its photo view's image work is cancelled.
 */
package io.wondrous.sns.marquee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.Displays;
import com.meetme.util.android.recyclerview.RecyclerAdapter;

import java.util.Objects;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.VideoItem;

import sns.core.R;

public class NearbyMarqueeAdapter extends RecyclerAdapter {

    public interface OnNearbyMarqueeTileClickListener {
        void onMarqueeTileClick(@NonNull VideoItem video);
    }

    public final SnsImageLoader mImageLoader;

    /**
     * Not final; a Config assigned later reaches only holders created afterwards, because each
     * holder gets the reference current at its creation.
     */
    public NearbyMarqueeVideoTileHolder.Config mConfig;

    public final OnNearbyMarqueeTileClickListener mListener;

    /**
     * The image loader must be non-null or construction throws. The listener is stored without a
     * check.
     */
    public NearbyMarqueeAdapter(@NonNull SnsImageLoader imageLoader, int maxDistanceKm, int tileSize,
                                boolean showBattles,
                                boolean isNextDateEnabled,
                                boolean isBlindDateEnabled,
                                boolean isStreamerAgeEnabled,
                                boolean isDistanceDisplayEnabled,
                                boolean isNextGuestEnabled,
                                @NonNull OnNearbyMarqueeTileClickListener listener) {
        mListener = listener;
        mImageLoader = Objects.requireNonNull(imageLoader);
        // The flags go to the Config in the same order; only the distance and tile size swap
        // places (the Config takes the tile size first and the distance third).
        mConfig = new NearbyMarqueeVideoTileHolder.Config(tileSize, showBattles, maxDistanceKm, isNextDateEnabled, isBlindDateEnabled, isStreamerAgeEnabled, isDistanceDisplayEnabled, isNextGuestEnabled);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the only view type, and onCreateViewHolder accepts only that id.
        return R.layout.sns_nearby_marquee_tile;
    }

    /**
     * Every entry in mItems must be a VideoItem, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NearbyMarqueeVideoTileHolder) holder).bind((VideoItem) mItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.sns_nearby_marquee_tile) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sns_nearby_marquee_tile, parent, false);
            // A configured size of zero or less keeps the layout's own dimensions.
            if (mConfig.tileSizeDp > 0) {
                // Force a square tile of the configured size
                int tileSize = (int) Displays.dpToPixel(parent.getContext(), mConfig.tileSizeDp);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Only the width is compared, so a tile already that wide keeps its layout height.
                // For example, a dpToPixel result of 120.5 is cast to 120.
                if (params.width != tileSize) {
                    params.height = tileSize;
                    params.width = tileSize;
                    view.setLayoutParams(params);
                }
            }
            // This holder takes the Config before the listener, the reverse of the live tile
            // holder.
            return new NearbyMarqueeVideoTileHolder(view, mImageLoader, mConfig, mListener);
        } else {
            // Any view type other than the nearby tile layout is rejected.
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        NearbyMarqueeVideoTileHolder nearbyTileHolder = (NearbyMarqueeVideoTileHolder) holder;
        // Cancels the loader's work for this photo view before the holder is reused for another
        // position.
        nearbyTileHolder.mImageLoader.cancel(nearbyTileHolder.mPhotoView);
        super.onViewRecycled(nearbyTileHolder);
    }
}
