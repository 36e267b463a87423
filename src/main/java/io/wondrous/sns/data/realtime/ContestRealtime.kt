/*
 * Declares a source of contest change events for one user.
 */
package io.wondrous.sns.data.realtime

import io.reactivex.Flowable
import io.wondrous.sns.data.messages.TmgUserContestChangedMessage

interface ContestRealtime {

    fun userContestEvents(userId: String): Flowable<TmgUserContestChangedMessage>
}
