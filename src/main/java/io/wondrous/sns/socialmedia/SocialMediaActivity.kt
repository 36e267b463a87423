/*
 * Hosts SocialMediaFragment in the shared fragment container and passes activity results on to it.
 * The fragment starts its input screen through this activity, so results arrive here rather than
 * in the fragment. The up arrow in the action bar acts like the back button.
 */
package io.wondrous.sns.socialmedia

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

class SocialMediaActivity : SnsActivity() {

    companion object {}

    /**
     * Assigned in onCreate from findOrAdd and kept so results can be forwarded without looking the
     * fragment up again.
     */
    lateinit var fragment: SocialMediaFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needed because SocialMediaFragment starts SocialMediaInputActivity with
        // requireActivity().startActivityForResult.
        this.fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView so the inflated views pick up the
        // theme.
        SnsTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_fragment_container)
        // When the theme gives no action bar, the layout's toolbar takes that role. Otherwise the
        // toolbar is hidden so only one bar shows.
        if (supportActionBar == null) {
            setSupportActionBar(findViewById(R.id.sns_toolbar))
        } else {
            findViewById<View>(R.id.sns_toolbar).setVisible(false)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.fragment = FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = SocialMediaFragment()
            }
            .findOrAdd<SocialMediaFragment>(R.id.fragment_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
