/*
 * Serves the sticker list from the repository when it already holds any, and otherwise fetches it
 * through the API client and stores the result in the repository so that later calls skip the
 * network. StickersRepositoryImpl is the default repository.
 */
package com.rensavik.android.chat

import com.rensavik.android.domain.chat.StickersRepository
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.chat.StickersRepositoryImpl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class StickersInteractor constructor(
    val client: HornetApiClient,
    val stickersRepository: StickersRepository = StickersRepositoryImpl
) {
    fun getStickers(): Single<List<Sticker>> {
        val stickers = stickersRepository.getStickers()
        // An empty cached list counts as "not loaded", so it triggers a fetch. A non-empty one is
        // returned at once, with no thread switch.
        return if (stickers.isEmpty()) {
            // Because of observeOn, both the conversion to a list and storeStickers run on the
            // main thread.
            client.getStickers()
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toList() }
                .doOnSuccess { stickersRepository.storeStickers(it) }
        } else {
            Single.just(stickers)
        }
    }
}
