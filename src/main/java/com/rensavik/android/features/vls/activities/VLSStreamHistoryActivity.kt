/*
 * Shows the SNS stream history fragment under the SNS theme, with an up arrow in the toolbar that
 * goes back.
 */
package com.rensavik.android.features.vls.activities

import android.os.Bundle
import android.view.MenuItem
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.streamhistory.history.StreamHistoryFragment
import io.wondrous.sns.util.SnsTheme

class VLSStreamHistoryActivity : BaseActivity() {

    companion object {
        private const val TAG_STREAM_HISTORY_FRAG = "StreamHistoryFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the layout is inflated, so the views
        // pick up its styles.
        SnsTheme.sSnsDefaultStyle = R.style.snsLibraryTheme
        SnsTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stream_history_activity)
        this.setSupportActionBar(findViewById(R.id.sns_toolbar))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.live_recent_streams)
        // findOrAdd uses the tag to reuse a fragment restored after recreation instead of adding a
        // second one.
        FragmentBuilder.builder(this)
            .apply { mFragmentManager = supportFragmentManager }
            .childFragment(StreamHistoryFragment())
            .tag(TAG_STREAM_HISTORY_FRAG)
            .findOrAdd<StreamHistoryFragment>(R.id.fragment_container)
    }

    /**
     * The up arrow acts as the back key; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }

}
