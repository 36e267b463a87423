/*
 * Adapts a Parse gift message to SnsGiftMessage, reading fields from the wrapped object on each
 * call. The nested chat and participant objects are passed to the ParseConverter for conversion.
 * The award is assembled from the "metadata" map, and the converter also turns its raw categories
 * into gift categories and derives a source from them.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsChat
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.api.parse.model.ParseSnsGiftMessage
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsGiftAward
import io.wondrous.sns.data.model.SnsGiftMessage
import java.util.Date

class ParseGiftMessageAdapter(
    private val giftMessage: ParseSnsGiftMessage,
    private val converter: ParseConverter
) : SnsGiftMessage {

    /**
     * The nested "chat" object is cast to ParseSnsChat before conversion, so an object of another
     * type throws ClassCastException.
     */
    override fun getChat(): SnsChat = converter.convert(giftMessage.requireParseObject("chat") as ParseSnsChat)

    override fun getCreatedAt(): Date = giftMessage.createdAt

    override fun getCustomizableText(): String? = null

    override fun getDestinationUserId(): String? = giftMessage.getSafeString("destinationUserId")

    /**
     * Builds the award from metadata.award and returns null unless amount is an Int and currency
     * is a String. For example, {amount=50, currency="coins"} with no winningId gives an award
     * with amount 50 and a null winningId. An amount stored as the Long 50 gives null.
     */
    override fun getGiftAward(): SnsGiftAward? {
            val giftAwardMetadata = giftMessage
                .getSafeMap("metadata")
                ?.get("award")

            val awardAmount = (giftAwardMetadata as? Map<*, *>)
                ?.get("amount") as? Int ?: return null
            val awardCurrency = (giftAwardMetadata as? Map<*, *>)
                ?.get("currency") as? String ?: return null
            val winningId = (giftAwardMetadata as? Map<*, *>)
                ?.get("winningId") as? String
            // orderId and categories sit beside "award" in the metadata map, not inside it, and
            // each is optional.
            val orderId = giftMessage
                .getSafeMap("metadata")
                ?.get("orderId") as? String
            val categories = giftMessage
                .getSafeMap("metadata")
                ?.get("categories") as? List<*>
            // Categories may be null here and go to the converter unchanged. The converted result
            // also selects the source.
            val giftCategories = converter.convertGiftCategories(categories)

            return SnsGiftAward(
                amount = awardAmount,
                currency = awardCurrency,
                winningId = winningId,
                orderId = orderId,
                source = converter.getSource(giftCategories),
                categories = giftCategories
            )
        }

    override fun getName(): String = giftMessage.requireString("chatName")

    /**
     * The same cast rule as getChat applies: the "participant" object must be a
     * ParseSnsChatParticipant.
     */
    override fun getParticipant(): SnsChatParticipant = converter.convert(giftMessage.requireParseObject("participant") as ParseSnsChatParticipant)

    override fun getSenderNetworkUserId(): String? = giftMessage.getSafeString("senderNetworkUserId")

    override fun getSourceGroupName(): String? = giftMessage.getSafeString("sourceGroupName")

    override fun getText(): String = giftMessage.requireString("text")

    override fun getType(): String? = giftMessage.getSafeString("type")
}
