/*
 * Supplies Dagger with Gson type adapter factories that turn realtime message JSON into concrete
 * message classes, by reading a label field and picking the subtype registered for that label.
 * Dispatch has two levels. A named factory keys on the application field to choose between the
 * date and guest families. Two factories contributed into a set of TypeAdapterFactory then key on
 * the type field within each family. Each provider call builds a new factory and keeps no shared
 * state.
 */
package io.wondrous.sns.data.di

import com.google.gson.TypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

import io.wondrous.sns.data.messages.TmgGenericRealTimeMessage
import io.wondrous.sns.data.messages.TmgNextDateAcceptedDateMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextDateContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextDateEndedMessage
import io.wondrous.sns.data.messages.TmgNextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextDateQueueUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextDateStartedMessage
import io.wondrous.sns.data.messages.TmgNextDateTokenMessage
import io.wondrous.sns.data.messages.TmgNextDateUnknownMessage
import io.wondrous.sns.data.messages.TmgNextDateUpdatedMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantEndMessage
import io.wondrous.sns.data.messages.TmgNextGuestContestantStartMessage
import io.wondrous.sns.data.messages.TmgNextGuestEndedMessage
import io.wondrous.sns.data.messages.TmgNextGuestFavoritesUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdateMessage
import io.wondrous.sns.data.messages.TmgNextGuestQueueUpdatePersonalMessage
import io.wondrous.sns.data.messages.TmgNextGuestRealtimeMessage
import io.wondrous.sns.data.messages.TmgNextGuestStartedMessage
import io.wondrous.sns.data.messages.TmgNextGuestTokenMessage
import io.wondrous.sns.data.messages.TmgNextGuestUnknownMessage
import io.wondrous.sns.data.messages.TmgNextGuestUpdatedMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.realtime.MessageType

import javax.inject.Named

import kotlin.jvm.JvmStatic

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class TmgRealtimeMessagesModule {
    companion object {

    @Named
    @JvmStatic
    @Provides
    fun providesApplicationRealtimeMessagesTypeAdapter(): TypeAdapterFactory {
        // Labels are read from the application field, so a payload whose application is "nextDate"
        // resolves to TmgNextDateMessage.
        val factory = RuntimeTypeAdapterFactory<TmgRealtimeMessage>(TmgRealtimeMessage::class.java, "application", true)
        factory.registerSubtype(TmgNextDateMessage::class.java, "nextDate")
        // The two labeled subtypes here are the base types of the two set-bound factories below,
        // which key on the separate type field.
        factory.registerSubtype(TmgNextGuestRealtimeMessage::class.java, "nextGuest")
        // TmgGenericRealTimeMessage is registered as the default subtype beside the two labeled
        // families.
        factory.registerDefaultSubtype(TmgGenericRealTimeMessage::class.java)
        return factory
    }

    @JvmStatic
    @Provides
    @IntoSet
    fun providesNextDateMessagesTypeAdapter(): TypeAdapterFactory {
        // Dispatches within the date family on the type field. Each label is the apiValue of a
        // MessageType constant, which ties the strings to that enum; a type equal to
        // NEXT_DATE_MATCH's apiValue yields TmgNextDateAcceptedDateMessage.
        val factory = RuntimeTypeAdapterFactory<TmgNextDateMessage>(TmgNextDateMessage::class.java, "type", true)
        factory.registerSubtype(TmgNextDateStartedMessage::class.java, MessageType.NEXT_DATE_GAME_STARTED.apiValue)
        factory.registerSubtype(TmgNextDateUpdatedMessage::class.java, MessageType.NEXT_DATE_GAME_UPDATED.apiValue)
        factory.registerSubtype(TmgNextDateEndedMessage::class.java, MessageType.NEXT_DATE_GAME_ENDED.apiValue)
        factory.registerSubtype(TmgNextDateQueueUpdatedMessage::class.java, MessageType.NEXT_DATE_QUEUE_UPDATED.apiValue)
        factory.registerSubtype(TmgNextDateContestantStartMessage::class.java, MessageType.NEXT_DATE_START_AS_CONTESTANT.apiValue)
        factory.registerSubtype(TmgNextDateContestantEndMessage::class.java, MessageType.NEXT_DATE_END_AS_CONTESTANT.apiValue)
        factory.registerSubtype(TmgNextDateAcceptedDateMessage::class.java, MessageType.NEXT_DATE_MATCH.apiValue)
        factory.registerSubtype(TmgNextDateQueueUpdatePersonalMessage::class.java, MessageType.NEXT_DATE_QUEUE_UPDATE_PERSONAL.apiValue)
        factory.registerSubtype(TmgNextDateLoveMeterUpdatedMessage::class.java, MessageType.NEXT_DATE_LOVE_METER_UPDATED.apiValue)
        factory.registerSubtype(TmgNextDateTokenMessage::class.java, MessageType.NEXT_DATE_CONTESTANT_TOKEN.apiValue)
        // TmgNextDateUnknownMessage is this family's default subtype.
        factory.registerDefaultSubtype(TmgNextDateUnknownMessage::class.java)
        return factory
    }

    @JvmStatic
    @Provides
    @IntoSet
    fun providesNextGuestMessagesTypeAdapter(): TypeAdapterFactory {
        // Same layout as the date factory, but for the guest family and its NEXT_GUEST MessageType
        // values.
        val factory = RuntimeTypeAdapterFactory<TmgNextGuestRealtimeMessage>(TmgNextGuestRealtimeMessage::class.java, "type", true)
        factory.registerSubtype(TmgNextGuestStartedMessage::class.java, MessageType.NEXT_GUEST_GAME_STARTED.apiValue)
        factory.registerSubtype(TmgNextGuestUpdatedMessage::class.java, MessageType.NEXT_GUEST_GAME_UPDATED.apiValue)
        factory.registerSubtype(TmgNextGuestEndedMessage::class.java, MessageType.NEXT_GUEST_GAME_ENDED.apiValue)
        factory.registerSubtype(TmgNextGuestQueueUpdateMessage::class.java, MessageType.NEXT_GUEST_QUEUE_UPDATE.apiValue)
        factory.registerSubtype(TmgNextGuestContestantStartMessage::class.java, MessageType.NEXT_GUEST_START_AS_CONTESTANT.apiValue)
        factory.registerSubtype(TmgNextGuestContestantEndMessage::class.java, MessageType.NEXT_GUEST_END_AS_CONTESTANT.apiValue)
        factory.registerSubtype(TmgNextGuestQueueUpdatePersonalMessage::class.java, MessageType.NEXT_GUEST_QUEUE_UPDATE_PERSONAL.apiValue)
        factory.registerSubtype(TmgNextGuestFavoritesUpdatePersonalMessage::class.java, MessageType.NEXT_GUEST_FAVORITE_UPDATE_PERSONAL.apiValue)
        factory.registerSubtype(TmgNextGuestTokenMessage::class.java, MessageType.NEXT_GUEST_CONTESTANT_TOKEN.apiValue)
        // TmgNextGuestUnknownMessage is this family's default subtype.
        factory.registerDefaultSubtype(TmgNextGuestUnknownMessage::class.java)
        return factory
    }
    }
}
