/*
 * Passes "text" and the given text to the CommentBody constructor.
 */
package com.rensavik.android.models.net.request

class StickerCommentBody(val text: String) : CommentBody("text", text)
