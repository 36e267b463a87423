/*
 * Gift menu view model that passes every constructor dependency to AbsGiftsMenuViewModel and
 * overrides three hooks. The tab order comes from the guest tab list in the gifts config, and the
 * gift source is fixed to VIDEO. Clearing also empties its own disposable set after the parent has
 * cleaned up.
 */
package io.wondrous.sns.economy;

import androidx.annotation.NonNull;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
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

public class GuestVideoGiftsMenuViewModel extends AbsGiftsMenuViewModel {
    public final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Kept as its own reference so getTabsOrder can read the gifts config.
     */
    public final ConfigRepository mConfigRepository;

    @Inject
    public GuestVideoGiftsMenuViewModel(
            @NonNull GiftsRepository gifts,
            @NonNull ConfigRepository config,
            @NonNull InventoryRepository inventory,
            @NonNull VipRepository vipRepository,
            @NonNull SubscriptionsRepository subscriptionsRepository,
            @NonNull SnsProfileRepository profileRepository,
            @NonNull TmgGiftsSortHelper giftsSortHelper,
            @NonNull SnsEconomyManager economyManager,
            @NonNull SnsEconomy economy,
            @NonNull SnsFeatures features,
            @NonNull SnsClock clock) {
        super(gifts, config,
                inventory, vipRepository,
                subscriptionsRepository, profileRepository, giftsSortHelper, economyManager, economy,
                features, clock);
        mConfigRepository = config;
    }

    @NonNull
    @Override
    public final Observable<List<String>> getTabsOrder() {
        // Emits a new tab list each time the gifts config observable emits, mapping each config to
        // its guest tab list; errors from the repository pass through unchanged.
        return mConfigRepository.getGiftsConfig()
                .map(giftsConfig -> giftsConfig.getGuestGiftTabs());
    }

    @NonNull
    @Override
    public final GiftSource getGiftSource() {
        return GiftSource.VIDEO;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes every held subscription but leaves the container reusable, unlike
        // dispose().
        mDisposables.clear();
    }
}
