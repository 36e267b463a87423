/*
 * Exposes one shared live config stream; the guest view model maps it to the VIP box decoration
 * flag.
 */
package io.wondrous.sns.broadcast.guest

import androidx.annotation.RestrictTo
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.LiveConfig
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class GuestVipDecorationUseCase @Inject constructor(configRepository: ConfigRepository) {

    /**
     * refCount connects on the first subscriber and disconnects after the last, so a later
     * subscriber reconnects.
     */
    val liveConfig = configRepository.liveConfig.replay().refCount()

    init {
        // Mapped streams over the shared live config; nothing subscribes to them here
        ObservableMap(liveConfig, GuestViewModelExternalSyntheticLambda8({ config: LiveConfig -> config.vipConfig.guestBoxDecorationEnabled }, 14))

        ObservableMap(liveConfig, GuestViewModelExternalSyntheticLambda8({ config: LiveConfig -> config.vipConfig.multiGuestBoxDecorationEnabled }, 15))
    }

}
