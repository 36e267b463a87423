// Stand-in for the audioswitch fork that LiveKit's Android SDK is built against (com.github.davidliu:audioswitch,
// package com.twilio.audioswitch), which no registry serves: Twilio's own com.twilio:audioswitch 1.2.0 lacks
// AbstractAudioSwitch and LegacyAudioSwitch, which io.livekit.android.audio.AudioSwitchHandler builds. Only
// the API that the SDK and the app use: the devices, their choice by the preferred list, and the audio mode
// set on the device's AudioManager while the switch is active. It finds a wired headset through the
// AudioManager and no Bluetooth (no Bluetooth stack here).
package com.twilio.audioswitch

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager

sealed class AudioDevice {
    abstract val name: String

    data class BluetoothHeadset(override val name: String = "Bluetooth") : AudioDevice()
    data class WiredHeadset(override val name: String = "Wired Headset") : AudioDevice()
    data class Earpiece(override val name: String = "Earpiece") : AudioDevice()
    data class Speakerphone(override val name: String = "Speakerphone") : AudioDevice()
}

typealias AudioDeviceChangeListener = (audioDevices: List<AudioDevice>, selectedAudioDevice: AudioDevice?) -> Unit

abstract class AbstractAudioSwitch(
    context: Context,
    var loggingEnabled: Boolean = false,
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {},
    preferredDeviceList: List<Class<out AudioDevice>> = listOf(
        AudioDevice.BluetoothHeadset::class.java, AudioDevice.WiredHeadset::class.java,
        AudioDevice.Earpiece::class.java, AudioDevice.Speakerphone::class.java
    ),
) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val preferred = preferredDeviceList.distinct()
    private var listener: AudioDeviceChangeListener? = null
    private var userSelected: AudioDevice? = null
    private var savedMode = AudioManager.MODE_NORMAL
    private var active = false

    var manageAudioFocus = true
    var audioMode = AudioManager.MODE_IN_COMMUNICATION
    var focusMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    var audioStreamType = AudioManager.STREAM_VOICE_CALL
    var audioAttributeUsageType = AudioAttributes.USAGE_VOICE_COMMUNICATION
    var audioAttributeContentType = AudioAttributes.CONTENT_TYPE_SPEECH
    var forceHandleAudioRouting = false

    var availableAudioDevices: List<AudioDevice> = emptyList()
        private set
    var selectedAudioDevice: AudioDevice? = null
        private set

    /** Finds the devices and tells [listener] (now and at every change) which are there and which is chosen. */
    fun start(listener: AudioDeviceChangeListener) {
        this.listener = listener
        enumerate()
    }

    fun stop() {
        deactivate()
        listener = null
    }

    /** Routes the call's audio: the mode, and the speaker on or off for the chosen device. */
    fun activate() {
        if (!active) {
            savedMode = audioManager.mode
            if (manageAudioFocus) @Suppress("DEPRECATION") audioManager.requestAudioFocus(audioFocusChangeListener, audioStreamType, focusMode)
            audioManager.mode = audioMode
            active = true
        }
        route()
    }

    fun deactivate() {
        if (!active) return
        if (manageAudioFocus) @Suppress("DEPRECATION") audioManager.abandonAudioFocus(audioFocusChangeListener)
        audioManager.mode = savedMode
        active = false
    }

    fun selectDevice(audioDevice: AudioDevice?) {
        userSelected = audioDevice
        enumerate()
    }

    private fun enumerate() {
        @Suppress("DEPRECATION")
        val there = listOfNotNull(
            AudioDevice.WiredHeadset().takeIf { audioManager.isWiredHeadsetOn },
            AudioDevice.Earpiece().takeIf { !audioManager.isWiredHeadsetOn },
            AudioDevice.Speakerphone(),
        )
        availableAudioDevices = there.sortedBy { d -> preferred.indexOf(d.javaClass).let { if (it < 0) Int.MAX_VALUE else it } }
        selectedAudioDevice = userSelected?.takeIf { it in there } ?: availableAudioDevices.firstOrNull()
        if (active) route()
        listener?.invoke(availableAudioDevices, selectedAudioDevice)
    }

    private fun route() {
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = selectedAudioDevice is AudioDevice.Speakerphone
    }
}

/** The switch for Android 12 and later (the fork's communication-device API). */
class AudioSwitch(
    context: Context,
    loggingEnabled: Boolean = false,
    audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {},
    preferredDeviceList: List<Class<out AudioDevice>> = listOf(
        AudioDevice.BluetoothHeadset::class.java, AudioDevice.WiredHeadset::class.java,
        AudioDevice.Earpiece::class.java, AudioDevice.Speakerphone::class.java
    ),
) : AbstractAudioSwitch(context, loggingEnabled, audioFocusChangeListener, preferredDeviceList)

/** The switch for Android before 12 (speakerphone on or off). */
class LegacyAudioSwitch(
    context: Context,
    loggingEnabled: Boolean = false,
    audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {},
    preferredDeviceList: List<Class<out AudioDevice>> = listOf(
        AudioDevice.BluetoothHeadset::class.java, AudioDevice.WiredHeadset::class.java,
        AudioDevice.Earpiece::class.java, AudioDevice.Speakerphone::class.java
    ),
) : AbstractAudioSwitch(context, loggingEnabled, audioFocusChangeListener, preferredDeviceList)
