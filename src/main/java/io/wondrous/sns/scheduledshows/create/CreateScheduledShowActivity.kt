/*
 * Hosts the screen for creating a scheduled show. It inflates the fragment container layout, sets
 * the toolbar as action bar with an up arrow, and on first creation adds a
 * CreateScheduledShowFragment with the show from the launching intent. The toolbar's home item is
 * handled as a back press.
 */
package io.wondrous.sns.scheduledshows.create

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.fragment.SnsActivity
import sns.core.R

class CreateScheduledShowActivity : SnsActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_fragment_container)

        val toolbar = findViewById<Toolbar>(R.id.sns_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the existing fragment into the container, so
        // this check keeps a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            with(supportFragmentManager.beginTransaction()) {
                val showArgument =
                    intent.getParcelableExtra<ScheduledShow>("arg_show")

                val fragment: Fragment = CreateScheduledShowFragment()
                // The show extra is passed on under the same key; if the intent has none, the
                // fragment receives null.
                fragment.arguments = Bundle().apply { putParcelable("arg_show", showArgument) }

                add(
                    R.id.fragment_container,
                    fragment
                )

                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
