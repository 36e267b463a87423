/*
 * Gives a favorite-gifts edit screen two streams for one gift source: the product SKUs already
 * marked as favorites, and the most favorites the gifts config allows. The source is passed in
 * when the view model is created through the assisted factory.
 */
package io.wondrous.sns.economy.favorite

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.gifts.GiftSource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FavoriteGiftsEditViewModel @AssistedInject constructor(
    configRepository: ConfigRepository,
    giftsRepository: GiftsRepository,
    @Assisted source: GiftSource
) : ViewModel() {

    /**
     * Dagger supplies both repositories, so callers pass only the gift source to create.
     */
    @AssistedFactory
    interface Factory {
        fun create(source: GiftSource): FavoriteGiftsEditViewModel
    }

    val selectedProductSkus: Observable<List<String>> =
        giftsRepository.getFavoriteGiftProductSkus(source)

    // Shared so every subscriber sees the latest limit from the gifts config
    val maxSelectCount: Observable<Int> = configRepository.giftsConfig
        .map { giftsConfig -> giftsConfig.favoritesConfig.maxCount }
        .replay()
        .refCount()
}
