/*
 * Declares reading and storing the stickers as one whole list.
 */
package com.rensavik.android.domain.chat

import com.rensavik.android.models.net.product.sticker.Sticker

interface StickersRepository {
    fun getStickers(): List<Sticker>
    fun storeStickers(stickers: List<Sticker>)
}
