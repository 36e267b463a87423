/*
 * Emits whether the current user holds the photo verification badge. It recomputes whenever the
 * verification config or the user inventory emits. The result is true only when the badge config
 * is enabled and the inventory contains the badge's sku.
 */
package io.wondrous.sns.verification.photo

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import javax.inject.Inject

class PhotoVerificationBadgeIsSelfVerifiedUseCase @Inject constructor(
    val inventoryRepository: InventoryRepository,
    val configRepository: ConfigRepository,
    val reverifyPreference: PhotoVerificationBadgeShowReverifyPreference,
) : () -> Observable<Boolean> {
    override operator fun invoke(): Observable<Boolean> {

        val verificationConfig = configRepository.getVerificationConfig()

        // combineLatest produces nothing until both sources have emitted at least once, then
        // re-evaluates on every later emission from either.
        return Observable.combineLatest(verificationConfig, inventoryRepository.getUserInventory(), { verificationConfigResponse, userInventory ->
            // Self verified: the inventory holds the photo badge's item
            verificationConfigResponse.photoBadgeConfig.isEnabled &&
                userInventory.hasAny(setOf(verificationConfigResponse.photoBadgeConfig.sku))
        }).doOnNext {

            // This side effect runs for each true emission on each subscription, clearing the
            // reverify flag every time verification is seen.
            if (it) {
                reverifyPreference.set(false)
            }
        }
    }
}
