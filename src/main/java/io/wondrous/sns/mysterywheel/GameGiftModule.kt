/*
 * Supplies the gift source and the product id string from the hosting Fragment's arguments.
 * requireArguments throws when the fragment has no arguments.
 */
package io.wondrous.sns.mysterywheel

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.gifts.GiftSource

import dagger.Module
import dagger.Provides

@Module
internal object GameGiftModule {
    @JvmStatic
    @Provides
    fun providesProductSource(fragment: Fragment): GiftSource = fragment.requireArguments().getSerializable("SnsGameGiftDialog.ARG_GAME_GIFT_SOURCE") as GiftSource

    @JvmStatic
    @Provides
    fun providesProductId(fragment: Fragment): String = fragment.requireArguments().getString("SnsGameGiftDialog.ARG_GAME_GIFT_ID")!!
}
