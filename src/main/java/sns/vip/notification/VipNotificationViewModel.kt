/*
 * Turns live config into VIP notification streams: every emission on infoUrlClickedSubject
 * switches to the shared latest notification config, sending the info link to infoUrl when one is
 * set and Unit to showGenericError when it is null, while unlockableOrder reads the same shared
 * config.
 */
package sns.vip.notification

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject
import sns.vip.data.configs.VipNotificationConfig

class VipNotificationViewModel @Inject constructor(
    val config: ConfigRepository
) : RxViewModel() {

    /**
     * Shared so the derived streams use one config subscription; replay lets each click's
     * switchMap receive the latest config already emitted.
     */
    val vipNotificationConfig: Observable<VipNotificationConfig> = config.liveConfig
        .map { it.vipNotificationConfig }
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    /**
     * Callers push Unit here on each info click.
     */
    val infoUrlClickedSubject = PublishSubject.create<Unit>()

    val infoUrl: Observable<String> = infoUrlClickedSubject
        .switchMap {
            vipNotificationConfig
                .filter { it.vipInfoLink != null }
                .map { it.vipInfoLink }
        }

    /**
     * Opposite filter to infoUrl, so each config value reaches one of the two.
     */
    val showGenericError: Observable<Unit> = infoUrlClickedSubject
        .switchMap {
            vipNotificationConfig
                .filter { it.vipInfoLink == null }
                .map { Unit }
        }

    val unlockableOrder = vipNotificationConfig
        .map { it.unlockableOrder }
}
