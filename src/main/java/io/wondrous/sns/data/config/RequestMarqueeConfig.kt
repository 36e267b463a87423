/*
 * Request marquee display settings; lint limits batchPlacement to the start or end strings from
 * RequestMarqueeConfigType.
 */
package io.wondrous.sns.data.config

data class RequestMarqueeConfig(
    val enabled: Boolean,
    val numberOfCardsShown: Int,
    val minSizeToShow: Int,
    val enableChatBubble: Boolean,
    val enableDeleteButton: Boolean,
    val chatBubbleMaxLines: Int,
    @param:RequestMarqueeConfigType
    val batchPlacement: String
)
