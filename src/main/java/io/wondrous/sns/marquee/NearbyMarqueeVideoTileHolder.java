/*
 * Binds one nearby-marquee video tile. bind(VideoItem) pulls the streamer's user details and the
 * item's metadata, then fills the photo, name, age, distance and battle badge, with Config
 * deciding which of these features apply. Distance rendering sits in bindDistance so the
 * missing-data path can reuse it with display turned off. The click listener is set once in the
 * constructor and reads mItem at click time; since bind overwrites mItem, each click reports
 * whichever item was bound last.
 */
package io.wondrous.sns.marquee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.meetme.util.android.Locales;
import com.meetme.util.android.Views;
import com.meetme.util.android.recyclerview.RecyclerViewHolder;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.model.Profiles;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.VideoItem;
import io.wondrous.sns.ui.views.SnsDistanceLabelView;

import java.util.Objects;

import sns.core.R;

public class NearbyMarqueeVideoTileHolder extends RecyclerViewHolder<VideoItem, View> {

    @NonNull
    public final ImageView mPhotoView;
    @NonNull
    public final TextView mNameView;
    @NonNull
    public final TextView mAgeView;
    @NonNull
    public final SnsDistanceLabelView mDistanceView;
    @NonNull
    public final View mBattleIndicator;

    @Nullable
    public final NearbyMarqueeAdapter.OnNearbyMarqueeTileClickListener mListener;
    public final SnsImageLoader mImageLoader;
    @NonNull
    public final Config mConfig;

    /**
     * Per-adapter feature switches. Age, distance, the battle badge and the three decorations are
     * each checked here before the item's own metadata is consulted. maxDistanceKm is the upper
     * bound above which a distance is replaced by the generic nearby label.
     */
    public static class Config {
        public final int tileSizeDp;
        public final boolean showBattles;
        public final int maxDistanceKm;
        public final boolean isNextDateDecorationEnabled;
        public final boolean isBlindDateDecorationEnabled;
        public final boolean isStreamerAgeEnabled;
        public final boolean isDistanceDisplayEnabled;
        public final boolean isNextGuestDecorationEnabled;

        public Config(
                int tileSizeDp,
                boolean showBattles,
                int maxDistanceKm,
                boolean nextDate,
                boolean blindDate,
                boolean streamerAge,
                boolean distance,
                boolean nextGuest
        ) {
            this.tileSizeDp = tileSizeDp;
            this.showBattles = showBattles;
            this.maxDistanceKm = maxDistanceKm;
            this.isNextDateDecorationEnabled = nextDate;
            this.isBlindDateDecorationEnabled = blindDate;
            this.isStreamerAgeEnabled = streamerAge;
            this.isDistanceDisplayEnabled = distance;
            this.isNextGuestDecorationEnabled = nextGuest;
        }
    }

    public NearbyMarqueeVideoTileHolder(
            @NonNull View itemView,
            @NonNull SnsImageLoader snsImageLoader,
            @NonNull Config config,
            @NonNull NearbyMarqueeAdapter.OnNearbyMarqueeTileClickListener listener) {
        super(itemView);

        // Listener and loader are checked here, so a missing one fails at construction rather than
        // on the first click or bind.
        mListener = Objects.requireNonNull(listener);
        mImageLoader = Objects.requireNonNull(snsImageLoader);
        mConfig = config;

        final CardView tileView = itemView.findViewById(R.id.nearby_marquee_tile);
        mPhotoView = itemView.findViewById(R.id.profile_photo);
        mNameView = itemView.findViewById(R.id.profile_name);
        mAgeView = itemView.findViewById(R.id.profile_age);
        mDistanceView = itemView.findViewById(R.id.live_distance);
        mBattleIndicator = itemView.findViewById(R.id.battle_indicator);
        // Reads mItem when the click happens instead of capturing an item, so a recycled holder
        // reports its current binding, which is null if the last bind received null.
        itemView.setOnClickListener(v -> mListener.onMarqueeTileClick(mItem));
    }

    public final void bind(VideoItem item) {
        // mItem is assigned before the null check, so a null item changes what clicks report while
        // the views keep their previous content.
        mItem = item;

        final VideoItem videoItem = mItem;
        if (videoItem == null) {
            return;
        }

        final SnsUserDetails userDetails;

        // User details count as missing when the video is absent, its data is not yet available,
        // or it carries no details; all three cases take the clearing branch below.
        if (videoItem.video == null
                || !videoItem.video.isDataAvailable()
                || videoItem.video.getUserDetails() == null) {
            userDetails = null;
        } else {
            userDetails = videoItem.video.getUserDetails();
        }

        // A decoration needs both the Config switch and the matching metadata flag. For example, a
        // stream in blind-date mode with isBlindDateDecorationEnabled false leaves isBlindDate
        // false.
        final boolean isBlindDate = mConfig.isBlindDateDecorationEnabled && videoItem.metadata.isBlindDateModeActivated;
        final boolean isNextDate = mConfig.isNextDateDecorationEnabled && videoItem.metadata.isNextDateGame;
        final boolean isNextGuest = mConfig.isNextGuestDecorationEnabled && videoItem.metadata.isNextGuest;
        final boolean hasDecoration = isNextDate || isBlindDate || isNextGuest;

        final boolean distanceDisplayEnabled = mConfig.isDistanceDisplayEnabled;
        // The name is hidden whenever any decoration applies, whether or not user details exist.
        Views.setVisible(!hasDecoration, mNameView);
        if (userDetails != null) {
            mImageLoader.loadImage(userDetails.getProfilePicSquare(), mPhotoView);
            mNameView.setText(Profiles.formatFirstName(userDetails.getFirstName()));
            // When age display is disabled the age view is not touched at all, so its visibility
            // stays as the layout or an earlier bind left it.
            if (mConfig.isStreamerAgeEnabled) {
                if (userDetails.getAge() == null) {
                    mAgeView.setVisibility(View.GONE);
                } else {
                    mAgeView.setText(mAgeView.getContext().getString(R.string.sns_live_feed_age, userDetails.getAge()));
                    mAgeView.setVisibility(View.VISIBLE);
                }
            }
            bindDistance(videoItem.metadata.distanceInKm, distanceDisplayEnabled);
            // The battle badge needs both the Config switch and the metadata battle flag.
            Views.setVisible((mConfig.showBattles && videoItem.metadata.isBattle), mBattleIndicator);
        } else {
            // Clearing photo and name stops a recycled holder from showing the previous streamer;
            // passing false to bindDistance hides the distance label.
            mPhotoView.setImageDrawable(null);
            mNameView.setText(null);
            if (mConfig.isStreamerAgeEnabled) {
                mAgeView.setVisibility(View.GONE);
            }
            bindDistance(null, false);
            Views.setVisible(false, mBattleIndicator);
        }
    }

    /**
     * Checks run in this order: a disabled view is left untouched, display turned off hides it,
     * and otherwise the view shows a formatted distance or the nearby label and is made visible.
     */
    public final void bindDistance(@Nullable Float distanceKm, boolean distanceDisplayEnabled) {
        if (!mDistanceView.isEnabled()) {
            return;
        }
        if (!distanceDisplayEnabled) {
            mDistanceView.setVisibility(View.GONE);
            return;
        }
        // Distances up to maxDistanceKm, inclusive, are formatted; null or larger values fall to
        // the nearby label. With maxDistanceKm 50, a value of 50.0 is formatted and 50.1 is not.
        if (distanceKm != null && !(distanceKm > mConfig.maxDistanceKm)) {
            mDistanceView.setAllCaps(false);
            mDistanceView.setIcon(mDistanceView.mIconResourceId);
            if (Locales.prefersDistanceInKm()) {
                // Kilometres are rounded and floored at 1: 0.3 km rounds to 0 and displays as 1,
                // while 12.6 displays as 13.
                mDistanceView.setText(mDistanceView.getContext().getString(sns.common.ui.R.string.sns_distance_km, Math.max(1, Math.round(distanceKm))));
            } else {
                // The kilometre value is converted by Locales.getMiles and passed to the miles
                // format string with no rounding applied here.
                mDistanceView.setText(mDistanceView.getContext().getString(sns.common.ui.R.string.sns_distance_mi, Locales.getMiles(distanceKm)));
            }
        } else {
            // The fallback turns all caps back on and removes the compound drawables that the
            // formatted branch sets through setIcon, so the label shows without the distance icon.
            mDistanceView.setAllCaps(true);
            mDistanceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mDistanceView.setText(R.string.sns_nearby);
        }
        mDistanceView.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter entry point; the position is ignored and binding goes to bind(VideoItem).
     */
    @Override
    public void bind(final int position, @NonNull VideoItem item) {
        bind(item);
    }
}
