/*
 * Hosts a DiscoverCategoryFragment full-screen for one discover category. onCreate reads
 * DiscoverCategoryArgs, which the launching intent must carry under "data_parcelable", and hands
 * them to the fragment as arguments. It also sets the screen title from them, and the up arrow
 * finishes the activity.
 */
package io.wondrous.sns.feed2.discover

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.meetme.util.android.Contexts
import com.meetme.util.android.Fragments
import com.meetme.util.android.os.toParcelableDataArgs

class LiveFeedDiscoverActivity : AppCompatActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val args = intent.getParcelableExtra("data_parcelable") as DiscoverCategoryArgs
        // Skipped when a fragment already fills the content view, as after re-creation, so a
        // second copy is not stacked on it.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            if (Contexts.isAlive(this)) {
                Fragments.commit(
                        supportFragmentManager.beginTransaction()
                                .add(android.R.id.content, DiscoverCategoryFragment().apply {
                                    arguments = args.toParcelableDataArgs()
                                })
                )
            }
        }

        title = args.title
    }

    companion object {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
