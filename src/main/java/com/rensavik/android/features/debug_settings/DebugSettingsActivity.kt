/*
 * Shows a debug screen with one switch that turns beta event logging on or off. onCreate creates
 * the DebugSettingsStore before configureSwitch reads it, so the switch starts in its saved state.
 * Toggling the switch saves the new value, copies it into Analytics, and initializes Analytics
 * only when logging is switched on.
 */
package com.rensavik.android.features.debug_settings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SwitchCompat
import android.os.Bundle
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.routing.Router

@dagger.hilt.android.AndroidEntryPoint
class DebugSettingsActivity : Hilt_DebugSettingsActivity() {
    // Views of the layout, looked up on each use.
    private val logEventsSwitch: SwitchCompat
        get() = findViewById(R.id.logEventsSwitch)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)


  var store: DebugSettingsStore? = null

  /** Set by Hilt when the activity is injected. */
  lateinit var router: Router

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    store = DebugSettingsStore(this)
    setContentView(R.layout.activity_debug_settings)
    configureActionBar()
    configureSwitch()
  }

  private fun configureActionBar() {
    setSupportActionBar(toolbar)
    supportActionBar?.title = "DEBUG"
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The back arrow finishes the activity, which allows any shared-element exit transition to
    // play.
    toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
  }

  private fun configureSwitch() {
    // If the store is null, the switch starts unchecked.
    logEventsSwitch.isChecked = store?.isBetaLoggingEnabled() ?: false

    logEventsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
      this.store?.setBetaLogging(isChecked)
      Analytics.isStoredBetaLoggingEnabled = isChecked

      // Turning logging off only saves and copies the flag; Analytics is neither reinitialized nor
      // shut down here.
      if (isChecked) {
        Analytics.initializeWith(application)
      }
    }
  }
}
