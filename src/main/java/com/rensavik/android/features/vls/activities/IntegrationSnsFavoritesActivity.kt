/*
 * Older variant of the favorites screen. It applies the theme, enables the up arrow and adds a
 * favorites fragment for the requested tab straight into the content view.
 */
package com.rensavik.android.features.vls.activities

import android.os.Bundle
import android.view.MenuItem

import com.rensavik.android.core.BaseActivity

import io.wondrous.sns.followers.FavoritesFragment
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.util.SnsTheme

@Deprecated("")
class IntegrationSnsFavoritesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so views built during creation pick it up.
        SnsTheme.apply(this)

        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        val tabToOpen =
            intent.getSerializableExtra("IntegrationSnsFavoritesActivity:args:tabToOpen") as FavoritesTab

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FavoritesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("FavoritesFragment:args:tabToOpen", tabToOpen)
                }
            }, "FavoritesFragment")
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow arrives as android.R.id.home and is handled like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
    }
}
