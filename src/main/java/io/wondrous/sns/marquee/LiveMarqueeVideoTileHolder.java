/*
 * Binds one VideoItem to a marquee tile: photo, first name, optional age, battle badge, and either
 * a live indicator or a viewer count. Config flags are fixed at construction and shared by all
 * tiles of an adapter. Each bind first decides whether the name shows, based on the active
 * decoration modes. It then clears the tile when no user details are available, or fills in the
 * user fields and chooses between indicator and count. Views are found once in the constructor and
 * reused on every bind.
 */
package io.wondrous.sns.marquee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.meetme.util.android.Views;
import com.meetme.util.android.recyclerview.RecyclerViewHolder;

import java.util.Objects;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.Profiles;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.VideoItem;
import io.wondrous.sns.ui.views.SnsViewersCountView;
import io.wondrous.sns.util.LongNumberFormatterKt;

import sns.core.R;

class LiveMarqueeVideoTileHolder extends RecyclerViewHolder<VideoItem, View> {

    /**
     * Immutable display switches copied field by field from the constructor. The
     * isNeddateDecorationEnabled and isBlinddateDecorationEnabled parameters feed
     * isNextDateDecorationEnabled and isBlindDateDecorationEnabled.
     */
    public static class Config {
        public final int tileSizeDp;
        public final boolean showStreamViews;
        public final boolean showBattles;
        public final boolean isNextDateDecorationEnabled;
        public final boolean isBlindDateDecorationEnabled;
        public final boolean isStreamerAgeEnabled;
        public final boolean isNextGuestEnabled;

        public Config(int tileSizeDp,
                      boolean showStreamViews,
                      boolean showBattles,
                      boolean isNeddateDecorationEnabled,
                      boolean isBlinddateDecorationEnabled,
                      boolean isStreamerAgeEnabled,
                      boolean isNextGuestEnabled) {
            this.tileSizeDp = tileSizeDp;
            this.showStreamViews = showStreamViews;
            this.showBattles = showBattles;
            isNextDateDecorationEnabled = isNeddateDecorationEnabled;
            isBlindDateDecorationEnabled = isBlinddateDecorationEnabled;
            this.isStreamerAgeEnabled = isStreamerAgeEnabled;
            this.isNextGuestEnabled = isNextGuestEnabled;
        }
    }


    @NonNull
    public final TextView mIndicatorView;
    @NonNull
    public final SnsViewersCountView mStreamViews;
    @NonNull
    public final ImageView mPhotoView;
    @NonNull
    public final TextView mNameView;
    @NonNull
    public final TextView mAgeView;
    @NonNull
    public final View mBattleIndicator;

    @NonNull
    public final SnsImageLoader mImageLoader;
    @Nullable
    public final LiveMarqueeAdapter.OnLiveMarqueeTileClickListener mListener;

    public final Config mConfig;


    /**
     * Throws if the listener or image loader is null. Every view id looked up here must exist in
     * the inflated layout, or the matching field stays null and bind fails on it.
     */
    public LiveMarqueeVideoTileHolder(@NonNull View view,
                                      @NonNull SnsImageLoader imageLoader,
                                      @NonNull LiveMarqueeAdapter.OnLiveMarqueeTileClickListener listener,
                                      @NonNull Config config) {
        super(view);

        mListener = Objects.requireNonNull(listener);
        mImageLoader = Objects.requireNonNull(imageLoader);

        CardView tileCard = view.findViewById(R.id.live_marquee_tile);
        mIndicatorView = view.findViewById(R.id.live_indicator);
        mStreamViews = view.findViewById(R.id.stream_views);
        mPhotoView = view.findViewById(R.id.profile_photo);
        mNameView = view.findViewById(R.id.profile_name);
        mAgeView = view.findViewById(R.id.profile_age);
        mBattleIndicator = view.findViewById(R.id.battle_indicator);

        mConfig = config;

        // Reports whatever item was bound last, read at click time; before the first bind, or
        // after bind(null), that is null.
        view.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onMarqueeTileClick(mItem);
            }
        });
    }

    @Override
    public void bind(int position, VideoItem item) {
        // Routes the position-based bind from RecyclerViewHolder to the item-only bind; the
        // position is not used.
        bind(item);
    }

    public void bind(VideoItem video) {
        mItem = video;

        // A null item is stored and nothing else changes, so the tile keeps showing its previous
        // content.
        if (null == mItem) {
            return;
        }

        // User details count only when the video exists, reports its data as available, and has
        // non-null details; otherwise the tile is cleared below.
        SnsUserDetails user = mItem.video != null && mItem.video.isDataAvailable() && mItem.video.getUserDetails() != null
                ? mItem.video.getUserDetails()
                : null;

        // metadata is read without a null check, so every bound item must carry it. Each
        // decoration counts only when both its Config flag and its metadata flag are set.
        boolean isBlindDate = mConfig.isBlindDateDecorationEnabled && mItem.metadata.isBlindDateModeActivated;
        boolean isNextDate = mConfig.isNextDateDecorationEnabled && mItem.metadata.isNextDateGame;
        boolean isNextGuest = mConfig.isNextGuestEnabled && mItem.metadata.isNextGuest;
        // The name is hidden whenever any decoration applies. For example, blind date enabled and
        // active gives isBlindDate true, so visible is false, even on the cleared path below.
        boolean visible = !(isNextDate || isBlindDate || isNextGuest);
        Views.setVisible(visible, mNameView);
        // Without user data the photo, name, age, battle badge and count are reset. The live
        // indicator keeps its earlier state.
        if (user == null) {
            mPhotoView.setImageDrawable(null);
            mNameView.setText(null);
            // Age is touched only when the age feature is on; otherwise the view keeps its layout
            // visibility.
            if (mConfig.isStreamerAgeEnabled) {
                mAgeView.setVisibility(View.GONE);
            }
            Views.setVisible(false, mBattleIndicator, mStreamViews);
            return;
        }
        // Starts loading the square profile picture into the photo view; the adapter cancels it
        // when the tile is recycled.
        mImageLoader.loadImage(user.getProfilePicSquare(), mPhotoView);
        mNameView.setText(Profiles.formatFirstName(user.getFirstName()));
        // A missing age hides the view. A present age is formatted through the sns_live_feed_age
        // string and shown.
        if (mConfig.isStreamerAgeEnabled) {
            if (user.getAge() == null) {
                mAgeView.setVisibility(View.GONE);
            } else {
                mAgeView.setText(mAgeView.getContext().getString(R.string.sns_live_feed_age, user.getAge()));
                mAgeView.setVisibility(View.VISIBLE);
            }
        }
        // The battle badge needs both the Config switch and the item's battle flag.
        Views.setVisible(mConfig.showBattles && mItem.metadata.isBattle, mBattleIndicator);

        // With view counts off, only the live indicator shows, and binding stops here.
        if (!mConfig.showStreamViews) {
            mIndicatorView.setVisibility(View.VISIBLE);
            mStreamViews.setVisibility(View.GONE);
            return;
        }


        mIndicatorView.setVisibility(View.GONE);
        mStreamViews.setVisibility(View.VISIBLE);

        // mItem.video is non-null here, because a non-null user required it.
        int totalViewers = mItem.video.getTotalViewers();
        // A disabled count view keeps the VISIBLE state set just above, without a new text or
        // icon. When it is enabled, a count of 0 or less hides it; a positive count is shown in
        // suffix form with its icon.
        if (mStreamViews.isEnabled()) {
            if (totalViewers > 0) {
                mStreamViews.setText(LongNumberFormatterKt.toSuffix(totalViewers, mStreamViews.getContext()));
                mStreamViews.setIcon(mStreamViews.mIconResourceId);
                mStreamViews.setVisibility(View.VISIBLE);
            } else {
                mStreamViews.setVisibility(View.GONE);
            }
        }
    }
}
