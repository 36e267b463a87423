package com.rensavik.feature.settings.ui.settings

import android.app.Application
import android.os.Looper
import com.rensavik.feature.settings.domain.MainSettings
import com.rensavik.feature.settings.domain.PrivacySettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.domain.SupportSettings
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import com.rensavik.feature.settings.ui.SettingsHubState
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 55: the settings hub opens its sections, pauses buzz messages and saves privacy changes once at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsHubTest {

    private val calls = mutableListOf<String>()
    private var buzzPaused = false
    private val bridge = object : SettingsBridge by unused() {
        override fun getBuzzPaused() = buzzPaused
        override suspend fun pauseBuzzMessage(pause: Boolean) { calls += "pauseBuzz:$pause" } // not taken: stays as stored
        override fun onSettingPressed(action: MainSettings) { calls += "open:$action" }
        override fun onSupportAction(action: SupportSettings) { calls += "support:$action" }
        override suspend fun savePrivacySettings(settings: PrivacySettingsUpdate): Result<Unit> {
            calls += "savePrivacy:${settings.visible}"
            return Result.success(Unit)
        }
    }
    private val hub = SettingsHubState()
    private val model = SettingsViewModel(bridge, hub)

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun sectionsOpenThroughTheAppAndBuzzPausingEndsOnTheStoredValue() {
        model.onAction(MainSettings.Notifications)
        model.onAction(SupportSettings.Feedback)
        model.onToggle(MainSettings.BuzzMessage, true)
        model.onToggle(MainSettings.BuzzMessage, false)
        model.onToggle(MainSettings.BuzzMessage, true) // only the last flip within the pause is sent
        assertTrue(model.uiState.value.pauseBuzzMessage)
        advance(1500)
        assertEquals(listOf("open:Notifications", "support:Feedback", "pauseBuzz:true"), calls)
        assertFalse(model.uiState.value.pauseBuzzMessage)
    }

    @Test
    fun aPrivacySaveRunsOnceWhileItIsSaving() {
        val update = PrivacySettingsUpdate("kim", sharePosts = true, disableScreenshots = false,
            showDistance = true, neighbourhoods = false, visible = false)
        hub.setAction(PrivacySettings.Save(update))
        model.onAction(PrivacySettings.Save(update))
        model.onAction(PrivacySettings.Save(update)) // a second tap while saving
        assertTrue(hub.isSaving.value)
        advance(1000)
        assertEquals(listOf("savePrivacy:false"), calls)
        assertFalse(hub.isSaving.value)
        assertNull(hub.action.value)
    }
}
