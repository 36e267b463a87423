/*
 * Hosts SocialMediaInputFragment in the shared fragment container layout. It uses the same toolbar
 * and up-navigation handling as SocialMediaActivity. Unlike that activity, it keeps no fragment
 * reference and does not forward activity results.
 */
package io.wondrous.sns.socialmedia

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

class SocialMediaInputActivity : SnsActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        SnsTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_fragment_container)
        // Uses the layout's toolbar only when the theme supplies no action bar; otherwise that
        // toolbar is hidden so two bars never show.
        if (supportActionBar == null) {
            setSupportActionBar(findViewById(R.id.sns_toolbar))
        } else {
            findViewById<View>(R.id.sns_toolbar).setVisible(false)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = SocialMediaInputFragment()
            }
            .findOrAdd<SocialMediaInputFragment>(R.id.fragment_container)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item, which is the up arrow, is treated as a back press, so up behaves exactly
        // like back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
