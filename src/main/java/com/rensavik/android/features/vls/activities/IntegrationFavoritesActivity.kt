/*
 * Shows the favorites screen in its own activity. It sets up a toolbar with a back arrow and the
 * fans title, reads which tab to open from the launching intent, and passes that tab to a
 * favorites fragment placed in the container.
 */
package com.rensavik.android.features.vls.activities

import android.graphics.Color
import android.os.Bundle

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.meetme.util.android.FragmentBuilder

import io.wondrous.sns.followers.FavoritesFragment
import io.wondrous.sns.followers.FavoritesTab

class IntegrationFavoritesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vls_favorites_activity)

        configureActionBarWithBackArrow()?.apply {
            setTitle(this@IntegrationFavoritesActivity.getString(com.rensavik.android.R.string.sns_fans))
        }

        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setTitleTextColor(Color.BLACK)
        // Navigation taps act like the back key.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            onBackPressed()
        }

        // The extra is required: if it is missing or of another type, this cast throws and
        // onCreate fails.
        val tabToOpen =
            intent.getSerializableExtra("IntegrationFavoritesActivity:args:tabToOpen") as FavoritesTab

        FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = FavoritesFragment().apply {
                    arguments = Bundle().apply {
                        // The fragment reads the tab under its own key, so the value is put into a
                        // new bundle under that key.
                        putSerializable("FavoritesFragment:args:tabToOpen", tabToOpen)
                    }
                }
                // This tag is the same one the other favorites activity uses for its fragment.
                mTag = "FavoritesFragment"
            }
            .findOrAdd<FavoritesFragment>(R.id.container)

    }

    companion object {

    }
}
