/*
 * Builds the next stream from a shared ref-counted observable once a config arrives. Id 0 gates
 * that stream on an UnlockablesConfig, and any other id maps it using a VaultGiftConfig. The
 * config argument is untyped and must match the id, or the cast throws.
 */
package io.wondrous.sns.economy

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.wondrous.sns.data.config.UnlockablesConfig
import io.wondrous.sns.data.config.VaultGiftConfig

class AbsGiftsMenuViewModelLambda9(val count: ObservableRefCount<Any>, val classId: Int) : Function1<Any, Any> {
    override fun invoke(config: Any): Any {
        val observable: Observable<Any> = count
        return when (classId) {
            0 -> {
                val config: io.wondrous.sns.data.config.UnlockablesConfig = config as io.wondrous.sns.data.config.UnlockablesConfig
                // A VIP_ONLY unlock source yields the empty observable, so downstream sees
                // completion with no items. Any other source passes the shared stream through
                // unchanged.
                if (config.unlockedBy == UnlockablesConfig.UnlockSource.VIP_ONLY) {
                    io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE
                } else {
                    observable
                }
            }
            else -> {
                val config: VaultGiftConfig = config as VaultGiftConfig
                // The config is wrapped in an EconomyViewModelLambda0 with id 1, then in an
                // AbsGiftsMenuViewModelLambda2 with id 1, which maps each shared item.
                val lambda = EconomyViewModelLambda0(config, 1)
                val mapper = AbsGiftsMenuViewModelLambda2(lambda, 1)
                ObservableMap<Any, Any>(observable, mapper)
            }
        }
    }
}
