/*
 * Hosts the scheduled shows list. It sets the layout, installs the toolbar as the action bar with
 * an up arrow and no title, and adds a ScheduledShowsFragment to the container. The up arrow is
 * routed to back navigation; other menu items go to the superclass.
 */
package io.wondrous.sns.scheduledshows.list

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import io.wondrous.sns.fragment.SnsActivity
import sns.core.R

class ScheduledShowsActivity: SnsActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_scheduled_shows_activity)

        val toolbar: Toolbar = findViewById(R.id.sns_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // On recreation the fragment manager restores the fragment already in the container, so
        // adding another here would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ScheduledShowsFragment()).commit()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
