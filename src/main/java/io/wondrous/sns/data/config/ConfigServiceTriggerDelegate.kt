/*
 * Wraps a ConfigService so that its container stream is fetched again whenever a trigger emits.
 */
package io.wondrous.sns.data.config

import com.selvetor.config.ConfigService
import io.reactivex.Observable

class ConfigServiceTriggerDelegate(
        private val delegate: ConfigService,
        trigger: Observable<Unit> = Observable.just(Unit)
) : ConfigService {

    /**
     * switchMap drops the previous delegate stream on each trigger; the default trigger emits
     * once, giving the plain delegate stream.
     */
    private val configContainer: Observable<ConfigContainer> = trigger.switchMap { delegate.getConfigContainer() }

    override fun getConfigContainer(): Observable<ConfigContainer> = configContainer
}
