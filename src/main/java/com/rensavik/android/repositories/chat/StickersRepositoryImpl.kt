/*
 * Keeps the latest sticker list in memory. Storing replaces the whole list, and reads return a
 * copy, so callers cannot change what is stored.
 */
package com.rensavik.android.repositories.chat

import com.rensavik.android.domain.chat.StickersRepository
import com.rensavik.android.models.net.product.sticker.Sticker

object StickersRepositoryImpl : StickersRepository {
    private val storage = mutableListOf<Sticker>()

    override fun getStickers(): List<Sticker> = storage.toList()

    override fun storeStickers(stickers: List<Sticker>) {
        storage.clear()
        storage.addAll(stickers)
    }
}
