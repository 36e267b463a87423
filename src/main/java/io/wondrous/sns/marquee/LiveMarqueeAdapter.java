/*
 * Shows a list of VideoItem entries as tiles that all use one layout, each bound by a
 * LiveMarqueeVideoTileHolder. The constructor folds its display flags into one Config, which every
 * holder this adapter creates shares along with the image loader and click listener. RecyclerView
 * calls getItemViewType, then onCreateViewHolder to inflate and optionally resize a tile, then
 * onBindViewHolder for each position. onViewRecycled stops the image work of a tile that is about
 * to be reused.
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

public class LiveMarqueeAdapter extends RecyclerAdapter {

    public interface OnLiveMarqueeTileClickListener {
        void onMarqueeTileClick(@NonNull VideoItem video);
    }

    public final SnsImageLoader mImageLoader;

    public final LiveMarqueeVideoTileHolder.Config mConfig;

    public final OnLiveMarqueeTileClickListener mListener;

    /**
     * The image loader must be non-null or construction throws. A null listener is accepted here,
     * but each holder constructor then throws because it requires one. showViews comes before
     * tileSize here but after it in Config.
     */
    public LiveMarqueeAdapter(@NonNull SnsImageLoader imageLoader,
                              boolean showViews,
                              int tileSize,
                              boolean isBattlesEnabled,
                              boolean isNextDateEnabled,
                              boolean isBlindDateEnabled,
                              boolean isStreamerAgeEnabled,
                              boolean isNextGuestEnabled,
                              @NonNull OnLiveMarqueeTileClickListener listener) {
        mListener = listener;
        mImageLoader = Objects.requireNonNull(imageLoader);
        mConfig = new LiveMarqueeVideoTileHolder.Config(tileSize, showViews, isBattlesEnabled, isNextDateEnabled, isBlindDateEnabled, isStreamerAgeEnabled, isNextGuestEnabled);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the only view type, so onCreateViewHolder can compare against it and
        // inflate it directly.
        return R.layout.sns_live_marquee_tile;
    }

    /**
     * Every entry in mItems must be a VideoItem, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiveMarqueeVideoTileHolder) holder).bind((VideoItem) mItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.sns_live_marquee_tile) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sns_live_marquee_tile, parent, false);
            // A configured size of zero or less keeps the layout's own dimensions.
            if (mConfig.tileSizeDp > 0) {
                // Force a square tile of the configured size
                int tileSize = (int) Displays.dpToPixel(parent.getContext(), mConfig.tileSizeDp);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Only the width is compared, so a tile whose width already matches keeps its
                // layout height. For example, if dpToPixel returns 160.9 the cast gives 160, and a
                // layout that is already 160 wide is left untouched.
                if (params.width != tileSize) {
                    params.height = tileSize;
                    params.width = tileSize;
                    view.setLayoutParams(params);
                }
            }
            return new LiveMarqueeVideoTileHolder(view, mImageLoader, mListener, mConfig);
        } else {
            // Any view type other than the tile layout is rejected.
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        LiveMarqueeVideoTileHolder liveTileHolder = (LiveMarqueeVideoTileHolder) holder;
        // Cancels the loader's work for this photo view before the holder is handed back for reuse
        // at another position.
        liveTileHolder.mImageLoader.cancel(liveTileHolder.mPhotoView);
        super.onViewRecycled(holder);
    }
}
