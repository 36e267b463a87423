/*
 * Gift menu view model for video chats that reuses the shared gift menu logic of
 * AbsGiftsMenuViewModel. It reports VIDEO_CHAT as its gift source and takes its tab order from the
 * gifts config. It also gates the inherited rewards check behind a flag.
 */
package io.wondrous.sns.economy;

import androidx.annotation.NonNull;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.reactivex.Observable;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.economy.TmgGiftsSortHelper;
import io.wondrous.sns.data.model.gifts.GiftSource;

import java.util.List;

import javax.inject.Inject;

import sns.live.subs.data.SubscriptionsRepository;

public class VideoCallGiftsMenuViewModel extends AbsGiftsMenuViewModel {

    /**
     * Holds the same repository instance that is handed to the superclass, so getTabsOrder can
     * read the gifts config.
     */
    public final ConfigRepository mConfigRepository;
    /**
     * Starts as false, so hasRewards does nothing until some caller sets it to true.
     */
    public boolean mRechargeEnabled;

    @Inject
    public VideoCallGiftsMenuViewModel(@NonNull GiftsRepository giftsRepository,
                                @NonNull ConfigRepository configRepository,
                                @NonNull InventoryRepository inventoryRepository,
                                @NonNull VipRepository vipRepository,
                                @NonNull SubscriptionsRepository subscriptionsRepository,
                                @NonNull SnsProfileRepository profileRepository,
                                @NonNull TmgGiftsSortHelper tmgGiftsSortHelper,
                                @NonNull SnsEconomyManager economyManager,
                                @NonNull SnsEconomy economy,
                                @NonNull SnsFeatures features,
                                @NonNull SnsClock clock) {
        super(giftsRepository, configRepository, inventoryRepository, vipRepository,
                subscriptionsRepository, profileRepository, tmgGiftsSortHelper, economyManager, economy, features, clock);

        mConfigRepository = configRepository;
    }

    @NonNull
    @Override
    public final GiftSource getGiftSource() {
        return GiftSource.VIDEO_CHAT;
    }

    @NonNull
    @Override
    public final Observable<List<String>> getTabsOrder() {
        // Each gifts config the repository emits is mapped to its video call tab list. Subscribers
        // therefore receive a new order whenever the config stream emits again.
        return mConfigRepository.getGiftsConfig().map(config -> config.getVideoCallGiftTabs());
    }

    @Override
    public final void hasRewards() {
        // When the flag is false, the superclass check is skipped entirely and the call has no
        // effect.
        if (mRechargeEnabled) {
            super.hasRewards();
        }
    }
}
