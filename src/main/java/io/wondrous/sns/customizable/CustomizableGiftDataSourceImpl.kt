/*
 * Turns a broadcast's metadata stream into gift messages for customizable gifts. Only
 * CustomizableGiftMessage items pass through. Each one is paired with its sender's chat
 * participant, which is fetched from ChatRepository by sender id and broadcast id. The pair is
 * then wrapped in an SnsGiftMessage adapter whose chat and name are the broadcast id itself.
 */
package io.wondrous.sns.customizable

import io.reactivex.Flowable
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.customizable.CustomizableGiftDataSource
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsGiftAward
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.model.customizable.CustomizableGiftMessage

import java.util.Date

import javax.inject.Inject

class CustomizableGiftDataSourceImpl @Inject constructor(
    private val metadataRepository: MetadataRepository,
    val chatRepository: ChatRepository
) : CustomizableGiftDataSource {

    /**
     * Participant lookups run concurrently inside flatMap, up to Flowable.bufferSize() at once, so
     * gifts may come out in a different order than they arrived. Because delayErrors is false, one
     * failed lookup ends the whole stream.
     */
    override fun getMetaDataConvertedObserver(broadcastId: String): Flowable<SnsGiftMessage> {
        val eventObservable: Flowable<SnsGiftMessage> = metadataRepository.broadcastMetadata(broadcastId)
            .ofType(CustomizableGiftMessage::class.java)
            .flatMap({
                val senderUserId = it.senderUserId
                if (senderUserId != null) {
                    chatRepository.getParticipant(senderUserId, broadcastId).toFlowable()
                } else {
                    // A message with no sender id yields nothing here, so it is dropped rather
                    // than emitted without a participant.
                    Flowable.empty<SnsChatParticipant>()
                }.map { sender -> Pair(it, sender) }
            }, false, Flowable.bufferSize(), Flowable.bufferSize())
            .map { pair ->
                val message = pair.first
                // The adapter reads from the captured message and pair on each getter call, and
                // its gift award and source group are always null.
                object : SnsGiftMessage {
                    override fun getChat(): SnsChat {
                        return object : SnsChat {
                            override fun getName(): String {
                                return broadcastId
                            }

                            override fun isPrivate(): Boolean {
                                return false
                            }
                        }
                    }

                    override fun getCreatedAt(): Date {
                        return message.createdAt
                    }

                    /**
                     * Null when the metadata carries no customization.
                     */
                    override fun getCustomizableText(): String? {
                        return message.metadata.customization?.text
                    }

                    override fun getDestinationUserId(): String {
                        return message.recipientUser
                    }

                    override fun getGiftAward(): SnsGiftAward? {
                        return null
                    }

                    override fun getName(): String {
                        return broadcastId
                    }

                    override fun getParticipant(): SnsChatParticipant {
                        return pair.second
                    }

                    override fun getSenderNetworkUserId(): String {
                        return message.senderUserId
                    }

                    override fun getSourceGroupName(): String? {
                        return null
                    }

                    /**
                     * The text slot carries the gift id; the typed text comes from
                     * getCustomizableText instead.
                     */
                    override fun getText(): String {
                        return message.giftId
                    }

                    override fun getType(): String {
                        return "customizable-gift"
                    }
                }
            }

        return eventObservable
    }

}
