/*
 * Gift menu view model for the chat context. It passes all its services to AbsGiftsMenuViewModel
 * and overrides two hooks. It reports GiftSource.CHAT as its source and takes its tab order from
 * the gifts config. For that lookup it keeps its own reference to the config repository, the same
 * object it gives the parent.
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
import io.wondrous.sns.data.config.GiftsConfig;
import io.wondrous.sns.data.economy.TmgGiftsSortHelper;
import io.wondrous.sns.data.model.gifts.GiftSource;

import java.util.List;

import javax.inject.Inject;

import sns.live.subs.data.SubscriptionsRepository;

public class ChatGiftsMenuViewModel extends AbsGiftsMenuViewModel {
    public final ConfigRepository mConfigRepository;

    @Inject
    public ChatGiftsMenuViewModel(
            @NonNull GiftsRepository giftsRepository,
            @NonNull ConfigRepository configRepository,
            @NonNull InventoryRepository inventoryRepository,
            @NonNull VipRepository vipRepository,
            @NonNull SubscriptionsRepository subscriptionsRepository,
            @NonNull SnsProfileRepository profileRepository,
            @NonNull TmgGiftsSortHelper giftsSortHelper,
            @NonNull SnsEconomyManager economyManager,
            @NonNull SnsEconomy economy,
            @NonNull SnsFeatures snsFeatures,
            @NonNull SnsClock clock) {
        super(giftsRepository, configRepository, inventoryRepository, vipRepository, subscriptionsRepository, profileRepository,
                giftsSortHelper, economyManager, economy, snsFeatures, clock);
        // Kept here so getTabsOrder can reach the repository; it is the same instance that was
        // passed to super.
        this.mConfigRepository = configRepository;
    }

    @NonNull
    @Override
    public final GiftSource getGiftSource() {
        return GiftSource.CHAT;
    }

    @NonNull
    @Override
    public final Observable<List<String>> getTabsOrder() {
        // Each GiftsConfig the repository emits is mapped to its chat tab list, so every config
        // emission yields one tab order, and errors from getGiftsConfig pass through map
        // unchanged.
        return mConfigRepository.getGiftsConfig()
                .map(GiftsConfig::getChatGiftTabs);
    }
}
