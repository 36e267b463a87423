/*
 * View model that wraps its two injected IDs into one AllViewersData and exposes it as an
 * Observable that emits that single value and then completes.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.data.model.userids.TmgUserId
import javax.inject.Inject
import javax.inject.Named

class BroadcastEndViewerAllViewersViewModel @Inject constructor(
    @Named broadcastId: String,
    @TmgUserId streamerId: String
) : ViewModel() {

    val allViewersData: Observable<AllViewersData> =
        Observable.just(AllViewersData(broadcastId, streamerId))

}
