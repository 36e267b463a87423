/*
 * Gson model for the read-receipts chat paywall: empty-state and footer flags, a footer cooldown
 * and message count, and an id.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigReadReceiptsChatPaywall(
	@SerializedName("chat_empty_state")
	val isChatEmptyStateShowing: Boolean,

	@SerializedName("chat_footer")
	val isChatFooterShowing: Boolean,

	@SerializedName("chat_footer_cooldown")
	val chatFooterCooldown: Long,

	@SerializedName("chat_footer_message_count")
	val chatFooterMessageCount: Int,

	@SerializedName("id")
	val id: String,
) {

	companion object
}
