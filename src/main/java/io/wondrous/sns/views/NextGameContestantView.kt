/*
 * Declares the contract for the next-contestant screen: the content states it can show and the
 * click callbacks a host supplies.
 */
package io.wondrous.sns.views

import io.wondrous.sns.data.model.userids.TmgUserId

interface NextGameContestantView {

    enum class ContentState {
        WAITING, // the start waiting mode
        CONTENT_SHOWN, // content is shown
        LOADING,
        CONTESTANT_END_ANIMATION,
        LIVE_PREVIEW_END_OF_LINE
    }

    interface ClickListener {
        fun onContestantNextClick()
        fun onEndGameClick()
        /**
         * source may be null.
         */
        fun onContestantUserClick(@TmgUserId userId: String, source: String?)
    }
}
