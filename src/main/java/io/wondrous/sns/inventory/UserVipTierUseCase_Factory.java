/*
 * Builds one of four unrelated objects from a single provider, with the int given at construction
 * choosing which constructor receives the provider's value, cast to that type. Every get() call
 * asks the provider again and creates a new instance, so nothing is cached here.
 */
package io.wondrous.sns.inventory;

import android.content.Context;

import io.wondrous.sns.api.parse.ParseClient;
import io.wondrous.sns.api.parse.ParseLeaderboardApi;
import io.wondrous.sns.challenges.bottomsheet.ChallengesUserViewModel;
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterPreference;

import javax.inject.Provider;

import dagger.internal.Factory;

// Shared factory: classId selects which type is built from the provider's value.
public final class UserVipTierUseCase_Factory implements Factory {
    public final int classId;
    /**
     * Supplies whatever dependency the chosen case casts to, not only an inventory source.
     */
    public final Provider inventoryProvider;

    public UserVipTierUseCase_Factory(Provider provider, int classId) {
        this.classId = classId;
        this.inventoryProvider = provider;
    }

    @Override
    public final Object get() {
        // The provider's value must match classId, because a mismatch fails with
        // ClassCastException inside get() rather than at construction.
        switch (classId) {
            case 0:
                return new UserVipTierUseCase((InventoryRepository) this.inventoryProvider.get());
            case 1:
                return new ParseLeaderboardApi((ParseClient) this.inventoryProvider.get());
            case 2:
                return new ChallengesUserViewModel((ChallengesUserUseCase) this.inventoryProvider.get());
            // Any classId other than 0, 1 or 2, including negative values, lands here and expects
            // a Context, reading the private preferences file named PreferenceHelper.
            default:
                Context context = (Context) this.inventoryProvider.get();
                return new StreamerNextDateFilterPreference(
                        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE));
        }
    }
}
