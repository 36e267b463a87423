/*
 * Opens the debug settings screen twice to check that the logging switch is stored and handed to
 * analytics. It then opens the content preview with and without its extras to check the texts
 * shown and the back action.
 */
package com.rensavik.android.features.debug_settings

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The debug settings screens, started as Hilt entry points under the manifest's
 * Application: the event-logging switch is kept and handed to analytics; the content preview
 * shows what it is given.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsTest {

    /**
     * Builds a new settings activity each time, so a second call reads the stored switch state
     * again.
     */
    private fun settings() = Robolectric.buildActivity(DebugSettingsActivity::class.java).setup().get()

    @Test
    fun theLoggingSwitchIsKeptAndTheContentPreviewShowsItsExtrasOrPlaceholders() {
        val screen = settings()
        assertEquals("DEBUG", screen.supportActionBar?.title)
        val switch = screen.findViewById<SwitchCompat>(R.id.logEventsSwitch)
        // Starts unchecked, so it depends on nothing being stored before this test.
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(Analytics.isStoredBetaLoggingEnabled)

        // The new screen shows the state stored by the first click.
        val reopened = settings().findViewById<SwitchCompat>(R.id.logEventsSwitch)
        assertTrue(reopened.isChecked)
        reopened.performClick()
        assertFalse(Analytics.isStoredBetaLoggingEnabled)
        // The store read directly agrees with the analytics flag after the switch is turned off.
        assertFalse(DebugSettingsStore(ApplicationProvider.getApplicationContext()).isBetaLoggingEnabled())

        // the content preview (same class: the real Application starts once per JVM)
        val intent = Intent(ApplicationProvider.getApplicationContext(), DebugShowContentActivity::class.java)
        // The "title" and "content" extras are shown as given.
        val shown = Robolectric.buildActivity(DebugShowContentActivity::class.java, Intent(intent).putExtra("title", "Push payload").putExtra("content", "{\"hook\":1}")).setup().get()
        assertEquals("Push payload", shown.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("{\"hook\":1}", shown.findViewById<TextView>(R.id.contentTextView).text.toString())
        shown.findViewById<android.view.View>(R.id.backAction).performClick()
        assertTrue(shown.isFinishing)

        // Without those extras, the fixed placeholder texts are shown.
        val placeholders = Robolectric.buildActivity(DebugShowContentActivity::class.java, Intent(intent).putExtra("other", 1)).setup().get()
        assertEquals("Title...", placeholders.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Content...", placeholders.findViewById<TextView>(R.id.contentTextView).text.toString())
    }
}
