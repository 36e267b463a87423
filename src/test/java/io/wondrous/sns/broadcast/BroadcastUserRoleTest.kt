/*
 * Checks BroadcastUserRoleViewModel.needSetupUserRolePlugins with reflection proxies, each
 * answering by method name and returning null otherwise. The value is true only when the video-ads
 * config is enabled, push is enabled and the owned inventory holds one of the config's required
 * keys. The inventory repository is consulted only when the ads config is enabled; a disabled or
 * failing config gives false without asking it.
 */
package io.wondrous.sns.broadcast

import android.app.Application
import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.model.InventoryEntry
import io.wondrous.sns.data.model.UserInventoryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** A host's broadcast sets up the user-role plugins only when video ads apply to the host and push is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastUserRoleTest {

    /**
     * Names of the inventory methods called, across all the cases in one test.
     */
    private val inventoryAsked = mutableListOf<String>()

    /**
     * Every method call on the proxy is answered by the lambda from the method name alone.
     */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    /**
     * Builds fresh fakes for one case and returns every value the stream emitted.
     */
    private fun needsPlugins(ads: Observable<LiveVideoAdsConfig>, pushOn: Boolean, owned: List<String>): List<Boolean> {
        val inventory = fake(InventoryRepository::class.java) {
            inventoryAsked += it
            // One inventory entry for each owned name.
            Observable.just(UserInventoryData(owned.map { sku -> InventoryEntry(sku, 1, null, null) }))
        }
        val push = fake(PushNotificationsConfig::class.java) { if (it == "isEnabled") pushOn else null }
        val config = fake(ConfigRepository::class.java) {
            when (it) { "getLiveVideoAdsConfig" -> ads; "getPushNotificationsConfig" -> Observable.just(push); else -> null }
        }
        return BroadcastUserRoleViewModel(inventory, config).needSetupUserRolePlugins.test().values()
    }

    private fun adsConfig(enabled: Boolean) = fake(LiveVideoAdsConfig::class.java) {
        // Owning either "ads.viewer" or "ads.host" counts.
        when (it) { "isEnabled" -> enabled; "getRequiredKeys" -> listOf("ads.viewer", "ads.host"); else -> null }
    }

    @Test
    fun pluginsAreNeededOnlyWithAdsOnARequiredInventoryItemAndPush() {
        // "ads.host" is a required key, so with ads and push on the answer is true.
        assertEquals(listOf(true), needsPlugins(Observable.just(adsConfig(true)), pushOn = true, owned = listOf("vip", "ads.host")))
        // "vip" matches no required key, so the answer is false.
        assertEquals(listOf(false), needsPlugins(Observable.just(adsConfig(true)), pushOn = true, owned = listOf("vip")))
        assertEquals(listOf(false), needsPlugins(Observable.just(adsConfig(true)), pushOn = false, owned = listOf("ads.host")))
        // Each enabled-ads case asked the inventory once.
        assertEquals(3, inventoryAsked.size)

        assertEquals(listOf(false), needsPlugins(Observable.just(adsConfig(false)), pushOn = true, owned = listOf("ads.host")))
        // A failing config stream gives false rather than an error.
        assertEquals(listOf(false), needsPlugins(Observable.error(IOException("config down")), pushOn = true, owned = listOf("ads.host")))
        // Still three, so neither the disabled nor the failing case consulted the inventory.
        assertEquals(3, inventoryAsked.size)
    }
}
