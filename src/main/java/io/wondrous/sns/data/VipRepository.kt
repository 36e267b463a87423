package io.wondrous.sns.data

import io.reactivex.Observable
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.vip.VipUpsellMessage

import sns.experimental.SnsInternal

/**
 * Every member returns an Observable, so subscribers can receive several values over time and
 * should not treat the first as final.
 */
interface VipRepository {

    /**
     * Current [VipStatus] of the user
     */
    fun vipStatus(): Observable<VipStatus>

    /**
     * Current [SnsBadgeTier] of the user.
     */
    fun vipTier(): Observable<SnsBadgeTier>

    /**
     * Current list of [SnsBadgeTier]'s
     */
    fun vipTiers(): Observable<List<SnsBadgeTier>>

    @SnsInternal
    fun vipUpsellEvents(): Observable<VipUpsellMessage>
}
