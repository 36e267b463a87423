/*
 * Hosts a level-progress screen for one user: onCreate reads the user id extra, turns on the Up
 * arrow and places the subclass's fragment in the content view through findOrAdd. Subclasses only
 * supply createFragment, and the Up arrow leaves the screen the same way the back key does.
 */
package io.wondrous.sns.levels.progress.common

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.fragment.SnsActivity

abstract class AbsLevelProgressActivity : SnsActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the launching intent has no EXTRA_USER_ID, so every caller must put
        // that extra on the intent.
        val userId = intent.getStringExtra(EXTRA_USER_ID)!!
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = createFragment(userId)
            }
            .findOrAdd<Fragment>(android.R.id.content)
    }

    abstract fun createFragment(@TmgUserId userId: String): Fragment

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_USER_ID = "extra.user_id"
    }
}
