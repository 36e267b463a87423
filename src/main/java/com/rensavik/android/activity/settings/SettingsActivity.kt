package com.rensavik.android.activity.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.settings.SettingsFragment

/**
 * The settings screen: a toolbar with an up arrow above the settings list (SettingsFragment).
 */
open class SettingsActivity : HornetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.global_settings)

        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, SettingsFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            HornetActivity.navigateUpOrBack(this, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getMessageView() = findViewById<android.view.View>(R.id.content)
}
