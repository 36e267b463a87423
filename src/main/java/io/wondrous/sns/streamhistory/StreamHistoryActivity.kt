package io.wondrous.sns.streamhistory

import io.wondrous.sns.fragment.SnsToolbarFragmentActivity
import io.wondrous.sns.streamhistory.history.StreamHistoryFragment
import sns.core.R

/**
 * The streamer's past broadcasts, for apps that do not host the stream history screen themselves.
 */
class StreamHistoryActivity : SnsToolbarFragmentActivity(R.layout.sns_activity_stream_history) {

    override fun createFragment() = StreamHistoryFragment()
}
