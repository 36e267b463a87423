/*
 * Builds the app's Gson configuration. sharedGsonSettings returns a fresh builder with snake_case
 * field naming and the custom adapters for dates, messages, notifications, locations, profile
 * updates and filter lists. fullFeaturedGsonInstance creates one Gson from it on first use and
 * keeps it. UnsignedLongTypeAdapter passes its reads and writes to the commons adapter of the same
 * name.
 */
package com.rensavik.android.utils

import android.location.Location
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.conversation.ConversationLastMessage
import com.rensavik.android.models.net.filters.FilterListDeserializer
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.utils.serialization.ConversationLastMessageTypeAdapter
import com.rensavik.android.utils.serialization.JSR310DateTypeAdapter
import com.rensavik.android.utils.serialization.LocationTypeAdapter
import com.rensavik.android.utils.serialization.MessageTypeAdapter
import com.rensavik.android.utils.serialization.PubNubNotificationTypeAdapter
import org.threeten.bp.ZonedDateTime

/**
 * The Gson set-up shared by the REST client, the kernels' files and the pubsub messages.
 */
object JsonUtils {

    /**
     * A new builder on every read, so a caller that adds settings (pretty printing) changes only
     * its own instance.
     */
    @JvmStatic
    val sharedGsonSettings: GsonBuilder
        get() = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(ZonedDateTime::class.java, JSR310DateTypeAdapter())
            .registerTypeAdapter(Message::class.java, MessageTypeAdapter())
            .registerTypeAdapter(ConversationLastMessage::class.java, ConversationLastMessageTypeAdapter())
            .registerTypeAdapter(PubNubNotification::class.java, PubNubNotificationTypeAdapter())
            .registerTypeHierarchyAdapter(Location::class.java, LocationTypeAdapter())
            .registerTypeAdapter(ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate::class.java, ProfileSelectiveUpdateWrapper.Serializer())
            .registerTypeAdapter(FilterList::class.java, FilterListDeserializer())

    /**
     * Created once on first access, using the thread-safe default of lazy, and reused afterwards;
     * Java callers see its getter as fullFeaturedGson.
     */
    @get:JvmName("fullFeaturedGson")
    val fullFeaturedGsonInstance: Gson by lazy { sharedGsonSettings.create() }

    /**
     * The property's getter is renamed to fullFeaturedGson so its JVM signature does not clash
     * with this method, which returns the same instance.
     */
    @JvmStatic
    fun getFullFeaturedGsonInstance(): Gson = fullFeaturedGsonInstance

    /**
     * TypeAdapter to serialize/deserialize 64-bit unsigned longs in the JSON returned/body.
     */
    class UnsignedLongTypeAdapter : com.google.gson.TypeAdapter<Long>() {
        /**
         * Reading and writing, including the handling of null values, are left to the commons
         * adapter.
         */
        private val delegate = com.rensavik.commons.utils.JsonUtils.UnsignedLongTypeAdapter()

        override fun write(out: com.google.gson.stream.JsonWriter, value: Long?) = delegate.write(out, value)

        override fun read(reader: com.google.gson.stream.JsonReader): Long? = delegate.read(reader)
    }
}
