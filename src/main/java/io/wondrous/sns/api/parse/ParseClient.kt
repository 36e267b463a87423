package io.wondrous.sns.api.parse

import com.parse.HoistCallable
import com.parse.ParseSettings
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * [connected] is a Provider, so it is asked for the current value each time instead of being fixed
 * at injection.
 */
@Singleton
class ParseClient @Inject constructor(
    internal val parseSettings: ParseSettings,
    @param:Named val connected: Provider<Boolean>
) {

    /**
     * Completes when the device is connected; fails with ParseException.CONNECTION_FAILED when not.
     */
    fun ensureInitialized(): Completable = HoistCallable(this).call()
}
