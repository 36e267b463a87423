/*
 * Wraps a CommentSticker under the sticker key, built by default from the three arguments.
 */
package com.rensavik.android.models.net.request

class CommentStickerWrapper(
        mediaRouter: String,
        reference: String,
        productInternalId: String,
        val sticker: CommentSticker = CommentSticker(mediaRouter, reference, productInternalId)
)
