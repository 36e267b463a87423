/*
 * Fills NotificationCompat builders with conversation-style content for buzz messages, profile
 * activity and calls, and builds the group summary that gathers the profile notifications. Each
 * builder extension first turns the sender profile into a Person by loading its thumbnail through
 * Coil as a circular software bitmap. It then pushes a long-lived dynamic shortcut keyed by the
 * profile id, and finally links the notification to that shortcut through setShortcutId with the
 * same id. The person, shortcut and shortcut id must all carry the same profile id so the system
 * can tie the notification to its conversation.
 */
package com.rensavik.feature.notifications.ui

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.CATEGORY_MESSAGE
import androidx.core.app.NotificationCompat.InboxStyle
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import coil3.BitmapImage
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.transform.CircleCropTransformation

import com.rensavik.android.services.FCMListenerService
import com.rensavik.commons.core.file.FileProviderController
import com.rensavik.commons.ui.coil_transform.BorderedCircleCropTransformation
import com.rensavik.feature.notifications.R
import com.rensavik.feature.notifications.data.NotificationProfile
import com.rensavik.feature.notifications.domain.NotificationData

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Uses the bordered avatar and the notification title as the sender name, then posts the message
 * with a null sender so it shows as sent by the device user.
 */
suspend fun NotificationCompat.Builder.setBuzzMessageNotification(context: Context, message: NotificationData.BuzzMessage) {
    val author = message.profile.toBuzzPerson(message.title, context)
    val text = message.message

    // A shortcut is only pushed when the profile has a non-blank name.
    if (message.profile.name.isNotBlank()) context.createDynamicShortcut(message.action, author)

    setCategory(CATEGORY_MESSAGE)
        .setContentTitle(message.title)
        .setContentText(text)
        // also, not apply: Style has a member apply(builder) that a lambda would SAM-convert to.
        .setStyle(MessagingStyle(author).also { style ->
            val builderMessage = MessagingStyle.Message(text, System.currentTimeMillis(), null as Person?)
            style.addMessage(builderMessage)
        })
        .setShortcutId(message.profile.id.toString())
}

suspend fun NotificationCompat.Builder.setProfileNotification(context: Context, profileNotifications: List<NotificationData>) {
    // Only the last entry decides the author and shortcut; if it is not a Profile, the builder is
    // left untouched.
    val profile = profileNotifications.lastOrNull() as? NotificationData.Profile ?: return
    val author = profile.profile.toPerson(context)

    if (profile.profile.name.isNotBlank()) context.createDynamicShortcut(profile.action, author)
    val style = MessagingStyle(author)
        .setGroupConversation(false)
        .setConversationTitle(author.name)

    // Entries are added in list order, and every message gets the current time rather than a time
    // from the data.
    profileNotifications.forEach { notification ->
        when (notification) {
            is NotificationData.Profile.Activity -> {
                val spannableString = SpannableString(notification.message)
                // Flag 0 with the range 0 to length makes the whole activity text bold.
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)

                style.addMessage(MessagingStyle.Message(spannableString, System.currentTimeMillis(), null as Person?))
            }
            is NotificationData.Profile.MediaMessage -> {
                val message = context.resources.getString(
                    R.string.conversation_head_image_media,
                    context.resources.getString(R.string.conversation_head_shared_image)
                )
                // Each media entry adds two messages from the author: the localized caption alone,
                // then the same caption carrying the preview image.
                style.addMessage(
                    MessagingStyle.Message(message, System.currentTimeMillis(), author)
                ).addMessage(
                    MessagingStyle.Message(message, System.currentTimeMillis(), author).apply {
                        // File name: SHA-256 of the profile id in base 36, fixed to 10 characters
                        val profileId = notification.profile.id.toString()
                        // The unsigned digest in base 36 is far longer than 10 characters, so it
                        // is cut to its first 10. A shorter result would be padded with leading
                        // zeros, for example "abc" becomes "0000000abc". The same profile id
                        // always gives the same file name.
                        val fileId = profileId.toByteArray()
                            .let { MessageDigest.getInstance("SHA-256").digest(it) }
                            .let { BigInteger(1, it).toString(36) }.padStart(10, '0')
                            .let { if (it.length > 10) it.substring(0, 10) else it }

                        // Exposes the preview through a content URI so the system UI can read the
                        // image.
                        val uri = FileProviderController.provideUri(
                            context, notification.preview, fileId
                        )
                        setData("image/png", uri)
                    }
                )
            }

            is NotificationData.Profile.TextMessage -> {
                style.addMessage(MessagingStyle.Message(notification.message, System.currentTimeMillis(), null as Person?))
            }

            else -> Unit
        }
    }

    // The group key must match the one in showSummary so these notifications collapse under that
    // summary.
    setCategory(CATEGORY_MESSAGE)
        .setGroup("HORNET_CHAT_SUMMARY")
        .setStyle(style)
        .setShortcutId(profile.profile.id.toString())
}

/**
 * Call notifications are not added to the chat group.
 */
suspend fun NotificationCompat.Builder.setCallNotification(context: Context, notification: NotificationData.Call) {
    // The person and shortcut only exist when the call carries a profile, and the shortcut is
    // still skipped for a blank name.
    val author = notification.profile?.let { profile ->
        profile.toPerson(context)?.also { person ->
            if (profile.name.isNotBlank()) context.createDynamicShortcut(notification.action, person)
        }
    }

    val messageStyle = if (author != null) {
        MessagingStyle(author)
            .setGroupConversation(false)
            .setConversationTitle(author.name)
            .also { style ->
                style.addMessage(MessagingStyle.Message(notification.message, System.currentTimeMillis(), null as Person?))
            }
    } else null

    setCategory(CATEGORY_MESSAGE)
        .setContentTitle(notification.title)
        .setContentText(notification.message)
        .setStyle(messageStyle ?: BigTextStyle().bigText(notification.message))
        .setShortcutId(notification.profile?.id?.toString())
}

/**
 * The empty summary text makes the inbox style add no extra line. setGroupSummary marks this
 * notification as the parent of the HORNET_CHAT_SUMMARY group.
 */
internal fun showSummary(service: FCMListenerService, channelID: String): Notification {
    return NotificationCompat.Builder(service, channelID)
        .setSmallIcon(R.drawable.ic_notification)
        .setColor(service.resources.getColor(R.color.flat_orange_01, null))
        .setStyle(InboxStyle().setSummaryText(""))
        .setGroup("HORNET_CHAT_SUMMARY")
        .setGroupSummary(true)
        .build()
}

/**
 * Each call builds a new ImageLoader and suspends until the request finishes. A failed load, or a
 * result that is not a bitmap, leaves the icon null and the person has no picture.
 */
suspend fun NotificationProfile.toPerson(context: Context): Person {
    val request = ImageRequest.Builder(context)
        .data(thumbnail)
        .transformations(CircleCropTransformation())
        // Notifications need a software bitmap.
        .allowHardware(false)
        .build()
    val imageLoader = ImageLoader.Builder(context).build()
    val thumbnail = (imageLoader.execute(request).image as? BitmapImage?)?.bitmap?.let {
        IconCompat.createWithBitmap(it)
    }

    return Person.Builder()
        .setName(name)
        .setIcon(thumbnail)
        .setKey(id.toString())
        .build()
}

/**
 * Works like toPerson, but the name comes from the title parameter, and the avatar gets an 8 px
 * ring built from six colors. Index 5 falls to the else branch, so the ring starts and ends with
 * accent_purple_01.
 */
suspend fun NotificationProfile.toBuzzPerson(title: String, context: Context): Person {
    val request = ImageRequest.Builder(context)
        .data(thumbnail)
        .transformations(
            BorderedCircleCropTransformation(
                borderWidthPx = 8F,
                colors = IntArray(6) { index ->
                    when (index) {
                        0 -> context.resources.getColor(com.rensavik.commons.R.color.accent_purple_01, null)
                        1 -> context.resources.getColor(com.rensavik.commons.R.color.accent_purple_01, null)
                        2 -> context.resources.getColor(com.rensavik.commons.R.color.accent_purple_02, null)
                        3 -> context.resources.getColor(com.rensavik.commons.R.color.flat_orange_02, null)
                        4 -> context.resources.getColor(com.rensavik.commons.R.color.accent_purple_02, null)
                        else -> context.resources.getColor(com.rensavik.commons.R.color.accent_purple_01, null)
                    }
                }
            )
        )
        // Notifications need a software bitmap.
        .allowHardware(false)
        .build()
    val imageLoader = ImageLoader.Builder(context).build()
    val thumbnail = (imageLoader.execute(request).image as? BitmapImage?)?.bitmap?.let {
        IconCompat.createWithBitmap(it)
    }

    return Person.Builder()
        .setName(title)
        .setIcon(thumbnail)
        .setKey(id.toString())
        .build()
}

fun Context.createDynamicShortcut(action: String, person: Person) {
    // The shortcut id is the person key, which toPerson and toBuzzPerson set to the profile id, so
    // it matches the id later passed to setShortcutId.
    val shortcut = ShortcutInfoCompat.Builder(this, person.key ?: "")
        .setLongLived(true)
        .setIntent(Intent(action))
        .setShortLabel(person.name ?: "")
        .setPerson(person)
        .setIcon(person.icon)
        .build()

    // pushDynamicShortcut adds or updates the shortcut by id, so repeated notifications for one
    // profile reuse a single shortcut.
    ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
}
