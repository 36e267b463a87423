/*
 * Receives MQTT connection events and messages for chat, keeps the interactor's connection status
 * current and turns each payload into a typed PubNubNotification. Each payload is parsed as a JSON
 * object, gets the topic added to it and is deserialized with Gson; the result is then dispatched
 * by its runtime type. Some types are handled at once on the thread that delivers the message:
 * repository and session updates, event bus posts, dialogs and routing. Chat messages, totals and
 * account validation are wrapped in runnables that take this callback, so they can reach the
 * interactor, and are scheduled on the Android main thread.
 */
package com.rensavik.android.chat

import android.content.Context
import android.util.Log

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatMovedInboxEvent
import com.rensavik.android.bus.events.OnboardingObjectivesChangedEvent
import com.rensavik.android.bus.events.PhotoUploadCompletedEvent
import com.rensavik.android.bus.events.WaitingForResponseDestroyedEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.features.confirm_dialog.ConfirmDialogView
import com.rensavik.android.models.net.conversation.InboxNotification
import com.rensavik.android.models.net.conversation.InboxUnreadNotification
import com.rensavik.android.models.net.conversation.IncomingReadReceiptMessage
import com.rensavik.android.models.net.conversation.InvisibleMessage
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.response.AccountValidationNotification
import com.rensavik.android.models.net.response.ConfirmDialogNotification
import com.rensavik.android.models.net.response.MessagePopupNotification
import com.rensavik.android.models.net.response.OnboardingObjectivesNotification
import com.rensavik.android.models.net.response.OpenScreenNotification
import com.rensavik.android.models.net.response.PhotoUploadCompletedNotification
import com.rensavik.android.models.net.response.PremiumNotification
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.UnsupportedPubNubNotification
import com.rensavik.android.models.net.response.WaitingForResponseDestroyedNotification
import com.rensavik.android.routing.Router
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.JsonUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime


private const val LOG_TAG = "ChatsInteractor"

/**
 * Kotlin lets the single messageArrived below implement both MqttCallbackExtended and
 * IMqttMessageListener, so messages reach the same dispatch whether they arrive through the client
 * callback or through a per-subscription listener.
 */
internal class ChatsInteractorMqttClientCallback(
    internal val interactor: ChatsInteractor,
    private val context: Context
) : MqttCallbackExtended, IMqttMessageListener {

    /**
     * The status becomes CONNECTED both for a first connection and for a reconnect; the reconnect
     * flag is only logged.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        Crashlytics.log(Log.INFO, LOG_TAG, "MqttCallbackExtended.connectComplete(reconnect=$reconnect,serverURI=$serverURI)")
        interactor.mqttClientConnectionStatus = ChatsInteractor.MqttConnectionStatus.CONNECTED
    }

    override fun connectionLost(cause: Throwable?) {
        // A null cause is logged as "Unknown error", and the status still becomes DISCONNECTED.
        Log.d(LOG_TAG, "Connection lost: ${cause?.localizedMessage ?: "Unknown error"}")
        Crashlytics.log(Log.INFO, LOG_TAG, "MqttCallbackExtended.connectionLost(cause=$cause)")
        interactor.mqttClientConnectionStatus = ChatsInteractor.MqttConnectionStatus.DISCONNECTED
    }

    /**
     * Only logs the delivery; no state changes when a publish completes.
     */
    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        Crashlytics.log(Log.INFO, LOG_TAG, "MqttCallbackExtended.deliveryComplete(token=$token)")
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        Crashlytics.log(Log.INFO, LOG_TAG, "MqttCallbackExtended.messageArrived(topic=$topic,message=$message)")
        // A null message skips everything below, including the timestamp update.
        message?.apply {
            // Remember when conversations were last updated
            interactor.conversationsRepository.lastUpdatedAt = ZonedDateTime.now(ZoneOffset.UTC)
            // The timestamp above is set before parsing, so a payload that later fails to parse
            // still counts as an update.
            try {
                // The payload bytes are decoded with the platform default charset and must form a
                // JSON object; the topic is added as a "topic" property so the deserializer can
                // read it with the rest of the fields.
                JsonParser().parse(String(payload)).asJsonObject.apply {
                    addProperty("topic", topic)
                    // The concrete subtype comes from the adapters registered on this Gson
                    // instance, not from this class.
                    val notification = JsonUtils.fullFeaturedGsonInstance.fromJson(this, PubNubNotification::class.java)
                    Crashlytics.log(Log.DEBUG, LOG_TAG, "Parsed PubNub notification as: $notification")
                    // The when has no else branch, so a subtype not listed here is silently
                    // dropped; only UnsupportedPubNubNotification is logged.
                    when (notification) {
                        is PremiumNotification -> {
                            SimpleDi.premiumNotificationHandlerInterface.handle(notification)
                        }
                        is MessagePopupNotification -> ChatsInteractorMessageHandler.handle(notification)
                        is ConfirmDialogNotification -> {
                            ConfirmDialogView(context, notification).showDialog()
                        }
                        is MessageWrapper -> {
                            val msg = notification.message
                            // Invisible messages are not shown
                            if (msg !is InvisibleMessage) {
                                // Only a visible message is handed to the runnable, which runs
                                // later on the main thread rather than on the MQTT thread.
                                AndroidSchedulers.mainThread().scheduleDirect(ChatsInteractorMqttMessageArrivedRunnable(this@ChatsInteractorMqttClientCallback, notification))
                            }
                        }
                        is InboxNotification -> {
                            // The repository is updated before the event is posted, so subscribers
                            // that reload the conversation see the new inbox.
                            interactor.conversationsRepository.updateConversationInbox(notification.memberId, ChatsInteractor.Companion.Inbox.getInbox(notification.inbox))
                            RxEventBus.post(ChatMovedInboxEvent(notification.memberId, ChatsInteractor.Companion.Inbox.getInbox(notification.inbox)))
                        }
                        is InboxUnreadNotification -> {
                            // Only update the inbox unread flags that are present
                            notification.primaryInbox?.let { interactor.setPrimaryInboxUnread(it) }
                            notification.requestsInbox?.let { interactor.setRequestsInboxUnread(it) }
                        }
                        is Totals -> {
                            // Totals are applied on the main thread through
                            // ChatsInteractorMessageArrivedTotals.
                            AndroidSchedulers.mainThread().scheduleDirect(ChatsInteractorMessageArrivedTotals(this@ChatsInteractorMqttClientCallback, notification))
                        }
                        is PhotoUploadCompletedNotification -> RxEventBus.post(PhotoUploadCompletedEvent(notification))
                        is AccountValidationNotification -> {
                            // The runnable casts the notification back to
                            // AccountValidationNotification on the main thread.
                            AndroidSchedulers.mainThread().scheduleDirect(ChatsInteractorMessageArrivedAccountValidation(this@ChatsInteractorMqttClientCallback, notification))
                        }
                        is OnboardingObjectivesNotification -> {
                            // With no session both assignments are skipped, but the event below is
                            // still posted with the notification's values.
                            interactor.client.sessionKernel.session?.onboardingObjectives = notification.onboardingObjectives
                            interactor.client.sessionKernel.session?.profile?.setShowOnboarding(notification.showOnboarding)

                            RxEventBus.post(OnboardingObjectivesChangedEvent(notification.showOnboarding, notification.onboardingObjectives))
                        }
                        is OpenScreenNotification -> {
                            // The router is bound to this callback and context; the session must
                            // be present, because the non-null assertion below throws without it.
                            val router: Router = ChatsInteractorMessageArrivedRouter(this@ChatsInteractorMqttClientCallback, context!!)
                            val session = interactor.client.sessionKernel.session!!
                            UriRouterService(router, context, session).handleUri(notification.hook)
                        }
                        is WaitingForResponseDestroyedNotification -> {
                            // Remove the member from the waiting for response carousel
                            ActivitiesService.getInstance(context).findActivityInTimelineFeed(FeedId.Global, ChatsInteractorReplyCarouselActivityFilter)?.apply {
                                // Member ids are compared as Long after converting
                                // notification.id; a failure while removing is only reported, so
                                // the event below is still posted.
                                try {
                                    members?.removeAll { it.member?.id == notification.id.toLong() }
                                } catch (e: Exception) {
                                    Crashlytics.log(Log.WARN, LOG_TAG, "Failed to remove member ${notification.id} from the waiting for response carousel")
                                    Crashlytics.logException(e)
                                }
                            }
                            // Posted even when no carousel activity was found or its members list
                            // is null.
                            RxEventBus.post(WaitingForResponseDestroyedEvent(notification.id))
                        }
                        is IncomingReadReceiptMessage -> {
                            // The read receipt only updates the last-read time of the sender's
                            // conversation through the interactor.
                            interactor.setLastReadAtInConversation(notification.profileId, notification.lastReadAt)
                        }
                        is UnsupportedPubNubNotification -> {
                            Crashlytics.log(Log.WARN, LOG_TAG, "Unsupported MQTT notification received: $notification")
                        }
                    }
                }
            } catch (e: JsonParseException) {
                // Only JsonParseException is caught; here this refers to the MqttMessage, not the
                // JsonObject, so the raw message is logged.
                Crashlytics.log(Log.ERROR, LOG_TAG, "Failed to parse MQTT message: $this")
                Crashlytics.logException(e)
            }
        }
    }
}
