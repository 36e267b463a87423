/*
 * Chooses the sound for chat notifications and builds the matching notification channel. The
 * bundled raw sound is used when the user prefers it or when WRITE_EXTERNAL_STORAGE is not
 * granted. Otherwise a stored path of "no-sound" means silence, and any other path is the user's
 * chosen sound, falling back to the system default notification sound. getChannelId encodes this
 * choice in the channel ID, so a different sound gives a different channel.
 * setupNotificationsChannel serves Android O and later, and setupSound sets the sound straight on
 * the builder for older releases.
 */
package com.rensavik.android.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.utils.NotificationAndSoundPrefsDecorator

class FCMSoundHelper(val context: Context,
                     val notificationAndSoundPrefs: NotificationAndSoundPrefsDecorator) {

    /**
     * The ID changes with the chosen sound because a channel keeps its sound once it is created.
     * For example, a silent setting gives "v.2silent-Channel".
     */
    fun getChannelId(): String {
        val ver = "v.2"
        return (StringBuilder().append(ver).append(
                when {
                    useHornetSound() -> "hornet-Channel"
                    isSilent() -> "silent-Channel"
                    else -> getSoundPath() + "-Channnel"
                }
        )).toString()
    }

    /**
     * True only when the bundled sound is not in use and the stored path equals "no-sound".
     */
    private fun isSilent(): Boolean {
        return if (useHornetSound()) {
            false
        } else getSoundPath() == "no-sound" && !useHornetSound()
    }


    private fun getSoundUri(): Uri {
        // The default is kept as its path only, which has no scheme, so it maps back to the
        // default URI itself.
        val soundPath = getSoundPath()
        // The default is kept as its path only, which has no scheme, so it maps back to the
        // default URI itself.
        return if (soundPath == getDefaultSoundPath()) android.provider.Settings.System.DEFAULT_NOTIFICATION_URI
        else Uri.parse(soundPath)
    }

    private fun getSoundPath(): String {
        return notificationAndSoundPrefs.chatSound().getOr(getDefaultSoundPath())
    }

    private fun getDefaultSoundPath(): String {
        val defaultSound = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI
        // An empty string when the platform has no default notification URI.
        return defaultSound?.path ?: ""
    }

    private fun getHornetSoundUri(): Uri {
        // Builds the raw resource URI from the package name and the numeric resource ID.
        return Uri.parse("android.resource://com.rensavik.android/" + R.raw.notification)
    }

    private val authority = "com.rensavik.android.provider"


    fun setupSound(notificationBuilder: NotificationCompat.Builder) {
        if (useHornetSound() || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Picks the sound in the same order as the channel path, for devices without channels.
            val sound = if (useHornetSound()) getHornetSoundUri() else getSoundUri()
            notificationBuilder.setSound(sound, AudioManager.STREAM_NOTIFICATION)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun setupNotificationsChannel(notificationManager: NotificationManager): String {
        val soundChannelId = getChannelId()
        val androidChannelImportance: Int
        val notificationMgrCompat = NotificationManagerCompat.from(context)
        // The app-level importance value comes from NotificationManagerCompat. A negative value,
        // such as unspecified, becomes IMPORTANCE_DEFAULT, and any other value is capped at
        // IMPORTANCE_MAX.
        val appChanImportance = notificationMgrCompat.importance
        if (isSilent()) {
            // A silent channel is kept at low importance, whatever the app-level value is.
            androidChannelImportance = NotificationManager.IMPORTANCE_LOW
        } else {
            androidChannelImportance = if (appChanImportance < 0) {
                NotificationManager.IMPORTANCE_DEFAULT
            } else {
                minOf(appChanImportance, NotificationManager.IMPORTANCE_MAX)
            }
        }
        val androidChannel = NotificationChannel(soundChannelId, context.getString(R.string.app_name),
                androidChannelImportance)
        if (isSilent()) {
            // A null sound makes the channel play nothing.
            androidChannel.setSound(null, null)
        } else {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioManager.STREAM_NOTIFICATION)
                    .build()
            val sound = if (useHornetSound()) getHornetSoundUri() else getSoundUri()
            androidChannel.setSound(sound, audioAttributes)
        }
        // createNotificationChannel does not change the sound or importance of an existing
        // channel, so the channel is deleted first to make the new settings apply.
        notificationManager.deleteNotificationChannel(soundChannelId)
        notificationManager.createNotificationChannel(androidChannel)
        return soundChannelId
    }

    private fun useHornetSound(): Boolean {
        // The bundled sound is chosen when the preference is set or when the storage permission is
        // missing, so a custom sound needs that permission.
        return (notificationAndSoundPrefs.chatUseHornetSound().get() as Boolean
                || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }


    private fun hasPermission(sourcePermission: String): Boolean {
        return ContextCompat.checkSelfPermission(context,
                sourcePermission) == PackageManager.PERMISSION_GRANTED
    }
}
