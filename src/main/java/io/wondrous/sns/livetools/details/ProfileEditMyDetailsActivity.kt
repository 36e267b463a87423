/*
 * Shows the my-details edit screen in its own activity. start launches it with default args.
 * onCreate injects dependencies, installs the fragment factory, titles the toolbar from the args
 * and adds ProfileEditMyDetailsFragment once.
 */
package io.wondrous.sns.livetools.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit

import com.meetme.util.android.os.putParcelableDataExtra

import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsCoreFragmentFactory
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.profile.edit.details.ProfileEditMyDetailsFragment

import javax.inject.Inject

import sns.core.R

class ProfileEditMyDetailsActivity : SnsActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ProfileEditMyDetailsActivity::class.java).apply {
                    putParcelableDataExtra(ProfileEditMyDetailsArgs())
                }
            )
        }
    }

    @Inject
    lateinit var fragmentFactory: SnsCoreFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.get(this)
            .activityComponentBuilder()
            .activity(this)
            .build()
            .inject(this)
        // The factory must be set before super.onCreate, because the fragment manager may recreate
        // saved fragments during that call.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_profile_edit_my_details)
        // The !! throws if no args are stored under this key; start adds them.
        val args = intent.getParcelableExtra<ProfileEditMyDetailsArgs>("data_parcelable")!!
        val toolbar = findViewById<Toolbar>(R.id.sns_toolbar)
        // Uses the layout's toolbar only when the theme supplies no action bar.
        if (this.supportActionBar == null) {
            setSupportActionBar(toolbar)
        } else {
            // An action bar is already provided, so the layout's own toolbar is hidden
            toolbar.visibility = View.GONE
        }
        supportActionBar?.apply {
            setTitle(getString(args.toolbarTitle))
            setDisplayHomeAsUpEnabled(true)
        }
        // Only on a fresh start, since after recreation the fragment manager restores the fragment
        // itself and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, ProfileEditMyDetailsFragment::class.java, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled above just closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
