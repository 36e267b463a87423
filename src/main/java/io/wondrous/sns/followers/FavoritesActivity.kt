/*
 * Hosts a FollowersToolbarWrapperFragment as the screen's content and passes it an optional tab
 * taken from the launching intent. The action bar's home button acts as back.
 */
package io.wondrous.sns.followers

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity

class FavoritesActivity : SnsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val arguments = intent.extras
        // Null when the intent has no extras or no tab entry; the null value is still stored in
        // the fragment arguments.
        val tabToOpen = arguments
            ?.let {
                // API 33 and later use the typed getSerializable; older versions use the
                // deprecated untyped call and a nullable cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("arg_tab_to_open", FavoritesTab::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("arg_tab_to_open") as FavoritesTab?
                }
            }
        val fragment = FollowersToolbarWrapperFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("FavoritesFragment:args:tabToOpen", tabToOpen)
        }

        val builder = FragmentBuilder.builder(this)
        builder.mFragmentManager = supportFragmentManager
        builder.mChildFragment = fragment
        builder.findOrAdd(android.R.id.content) as FollowersToolbarWrapperFragment

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Calls the superclass onBackPressed directly, so the up arrow behaves like the system
            // back action and the item counts as handled.
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
