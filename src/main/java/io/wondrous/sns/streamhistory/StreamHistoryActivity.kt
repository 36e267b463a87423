package io.wondrous.sns.streamhistory

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.streamhistory.history.StreamHistoryFragment
import sns.core.R

/**
 * The streamer's past broadcasts, for apps that do not host the stream history screen themselves.
 */
class StreamHistoryActivity : SnsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_stream_history_p6)

        setSupportActionBar(findViewById<Toolbar>(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment already in the container is kept.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = StreamHistoryFragment()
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
