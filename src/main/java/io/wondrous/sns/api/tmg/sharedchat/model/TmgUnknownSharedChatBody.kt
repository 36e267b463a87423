/*
 * Chat body that keeps the raw JSON as received, without mapping any fields.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.JsonElement

data class TmgUnknownSharedChatBody(
    val body: JsonElement
) : TmgSharedChatBody()
