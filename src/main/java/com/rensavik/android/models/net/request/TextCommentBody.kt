/*
 * Comment body whose type is always the string text.
 */
package com.rensavik.android.models.net.request

class TextCommentBody(
    body: String
) : CommentBody("text", body)
