package io.wondrous.sns.blockedusers

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import sns.core.R

/**
 * Lists the users the current user blocked, for unblocking.
 */
class BlockedUsersActivity : SnsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_users_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment already in the container is kept.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = BlockedUsersMainFragment()
        }.findOrAdd<Fragment>(R.id.fragment_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
