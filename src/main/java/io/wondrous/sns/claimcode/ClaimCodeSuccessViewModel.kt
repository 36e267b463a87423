/*
 * Exposes the injected awards and redeemed flag as single-value streams and reads the live-enabled
 * flag once from config on the io scheduler.
 */
package io.wondrous.sns.claimcode

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.claimcode.ClaimCodeAward
import javax.inject.Inject
import javax.inject.Named

class ClaimCodeSuccessViewModel @Inject constructor(
    @Named awards: List<ClaimCodeAward>,
    @Named alreadyRedeemed: Boolean,
    configRepository: ConfigRepository
) : ViewModel() {

    internal val onOkCLickedSubject = PublishSubject.create<Unit>()

    internal val awards = Observable.just(awards)

    internal val alreadyRedeemed = Observable.just(alreadyRedeemed)

    internal val shouldOpenLive = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .map { it.isEnabled }
        .take(1)

    /**
     * Each OK click starts a new one-value config lookup; switchMap drops a pending lookup if
     * clicked again, so dismissal emits only after the latest one.
     */
    internal val dismissDialog = onOkCLickedSubject.switchMap { shouldOpenLive }
}
