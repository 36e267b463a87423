/*
 * Supplies VIP status, badge tiers and VIP upsell events. Status comes from the VIP API, tiers are
 * derived from inventory SKUs, and upsell events come from the realtime "/vip" topic, which is
 * opened only once the user status reports a login and is shared by all listeners.
 */
package io.wondrous.sns.data

import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.user.UserStatus
import io.wondrous.sns.api.tmg.vip.TmgVipApi
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgVipUpsellMessage
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.vip.VipUpsellMessage
import io.wondrous.sns.data.tmg.vip.convertBadgeTier
import io.wondrous.sns.data.tmg.vip.convertVipStatus
import io.wondrous.sns.data.tmg.vip.convertVipUpsellMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgVipRepository @Inject constructor(
    private val vipApi: TmgVipApi,
    private val gson: Gson,
    userApi: TmgUserApi,
    private val realtimeApi: TmgRealtimeApi,
    private val inventoryRepository: InventoryRepository
) : VipRepository {

    /*
     * User status is tracked in order to subscribe to realtime topics only for a logged in user.
     */
    private val authStatus = userApi.currentUserStatus().subscribeOn(Schedulers.io())
    private val onLogin = authStatus.ofType(UserStatus.LoggedIn::class.java)
    /**
     * Declared after onLogin because initializers run in order. Subscribers share one upstream
     * connection, and late subscribers get only messages that arrive after they subscribe. The
     * topic subscription ends when the last subscriber leaves.
     */
    private val vipEvent = subscribeToTopic("/vip").share()
    /**
     * Other message types parsed from the topic are filtered out here.
     */
    private val vipUpsellEvent = vipEvent.ofType(TmgVipUpsellMessage::class.java)

    /**
     * Each LoggedIn emission switches to a fresh authenticated stream for the topic and drops the
     * previous one. LATEST keeps only the newest pending login, and each message body is parsed by
     * Gson as a TmgRealtimeMessage.
     */
    private inline fun subscribeToTopic(topic: String) = onLogin
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { realtimeApi.authenticatedEvents(topic) }
        .subscribeOn(Schedulers.io())
        .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
        .toObservable()

    override fun vipStatus(): Observable<VipStatus> {
        return vipApi.getVipStatus()
            .map { convertVipStatus(it) }
    }

    /**
     * Picks the tier with the highest tier value, so values 1 and 3 yield the 3 one. An empty list
     * gives TIER_NONE, an error emits TIER_NONE and ends the stream, and equal consecutive results
     * are suppressed.
     */
    override fun vipTier(): Observable<SnsBadgeTier> {
        return vipTiers()
            .map { tiers -> tiers.maxByOrNull { tier -> tier.tier } ?: SnsBadgeTier.TIER_NONE }
            .onErrorReturnItem(SnsBadgeTier.TIER_NONE)
            .distinctUntilChanged()
    }

    /**
     * Inventory entries whose SKU convertBadgeTier maps to null are dropped.
     */
    override fun vipTiers(): Observable<List<SnsBadgeTier>> {
        return inventoryRepository.getUserInventory()
            .map { it.entries().mapNotNull { entry -> convertBadgeTier(entry.sku) } }
    }

    override fun vipUpsellEvents(): Observable<VipUpsellMessage> {
        return vipUpsellEvent
            .map { convertVipUpsellMessage(it) }
    }
}
