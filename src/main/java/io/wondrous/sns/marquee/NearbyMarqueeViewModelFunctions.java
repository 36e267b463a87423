/*
 * Supplies the RxJava callbacks for NearbyMarqueeViewModel from one class, dispatching on
 * functionId. NearbyMarqueeViewModel constructs it with id 2 and uses it as the four-argument
 * combiner in withLatestFrom. That combiner picks a source tag from the clicked item's metadata
 * and the decoration flags, builds the view-broadcast tracking event, and reads the view model's
 * mScore and search filters at click time. It returns in-list params when the clicked host appears
 * in the list, and single-broadcast params otherwise.
 */
package io.wondrous.sns.marquee;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams;
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams;
import io.wondrous.sns.data.ScoredCollection;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast;
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody;
import io.wondrous.sns.data.model.LiveDataEvent;
import io.wondrous.sns.data.model.VideoItem;
import io.wondrous.sns.data.model.VideoItemKt;
import io.wondrous.sns.data.model.VideoMetadata;
import io.wondrous.sns.data.model.feed.SnsSearchFilters;
import io.wondrous.sns.data.rx.Result;
import io.wondrous.sns.tracking.BroadcastViewSourceTrackingKt;

import java.util.List;

/**
 * Functions used by {@link NearbyMarqueeViewModel}, selected by id:
 * 0 returns the join delay used to debounce tile clicks,
 * 2 combines a clicked tile with the decoration flags into broadcast view params,
 * any other id stores the page score and maps a scored page to its items.
 * As a consumer it ignores what it receives.
 */
public final class NearbyMarqueeViewModelFunctions implements Function, Function4, Consumer {
    public final int functionId;
    public final NearbyMarqueeViewModel viewModel;

    public NearbyMarqueeViewModelFunctions(NearbyMarqueeViewModel viewModel, int functionId) {
        this.functionId = functionId;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        // Subscriptions and errors need no handling.
    }

    /**
     * Any id other than 0 casts the value to ScoredCollection, so any other input type throws
     * ClassCastException; storing the score on the view model is a side effect.
     */
    @Override
    public Object apply(Object value) {
        switch (this.functionId) {
            case 0:
                return this.viewModel.mJoinDelay;
            default:
                ScoredCollection collection = (ScoredCollection) value;
                NearbyMarqueeViewModel model = this.viewModel;
                model.mScore = collection.score;
                return Result.success(collection.items);
        }
    }

    @Override
    public Object apply(Object clicked, Object nextDateEnabled, Object blindDateEnabled, Object nextGuestEnabled) {
        Pair<List<VideoItem>, VideoItem> pair = (Pair) clicked;
        Boolean nextDate = (Boolean) nextDateEnabled;
        Boolean blindDate = (Boolean) blindDateEnabled;
        Boolean nextGuest = (Boolean) nextGuestEnabled;
        NearbyMarqueeViewModel model = this.viewModel;
        LiveData<SnsSearchFilters> searchFilters = model.mSearchFilters;
        List<VideoItem> videos = pair.first;
        VideoItem item = pair.second;
        VideoMetadata metadata = item.metadata;
        String source;
        // Tags are tried in priority order. An item that is both in blind-date mode and a
        // next-date game, with both flags enabled, gets "nearby_marquee_bd". Guest tags apply only
        // when no enabled decoration matched, and more than one guest selects the multi-guest tag.
        if (blindDate && metadata.isBlindDateModeActivated) {
            source = "nearby_marquee_bd";
        } else if (nextDate && metadata.isNextDateGame) {
            source = "nearbyMarqueeND";
        } else if (nextGuest && metadata.isNextGuest) {
            source = "nearby_marquee_ng";
        } else if (metadata.getGuestVideoMetadata() != null) {
            source = metadata.getGuestVideoMetadata().getTotalGuests() > 1 ? "nearby_marquee_mg" : "nearby_marquee_g";
        } else {
            source = "nearbyMarquee";
        }

        SnsEventLiveViewBroadcastBody.BroadcastInfo broadcastInfo = new SnsEventLiveViewBroadcastBody.BroadcastInfo(item.video.getObjectId());
        // The tracking source is "nearbyMarquee" for every item, whichever tag was chosen above.
        SnsEventLiveViewBroadcastBody.DetailedSourceInfo sourceInfo = BroadcastViewSourceTrackingKt.createBroadcastDetailedSourceInfo(item,
                "nearbyMarquee", SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.NONE.getCardTypeName(),
                SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.getDerivativeName());
        SnsEventLiveViewBroadcast broadcast = new SnsEventLiveViewBroadcast(broadcastInfo, sourceInfo);
        List<String> hostIds = VideoItemKt.getHostIds(videos);
        String broadcastId = VideoItemKt.getHostBroadcastId(item);
        // Example: host ids [a, b, c] and a clicked broadcast id b give index 1 and in-list
        // params; an id not in the list gives -1 and single-broadcast params.
        int index = hostIds.indexOf(broadcastId);
        if (index >= 0) {
            return new LiveDataEvent<>(new ViewLiveBroadcastInListParams(hostIds, index, source, model.mScore,
                    searchFilters.getValue(), broadcast, Bundle.EMPTY));
        } else {
            return new LiveDataEvent<>(new ViewLiveBroadcastParams(broadcastId, source, model.mScore,
                    searchFilters.getValue(), broadcast, Bundle.EMPTY));
        }
    }
}
