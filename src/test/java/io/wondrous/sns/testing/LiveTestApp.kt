package io.wondrous.sns.testing

import android.content.Context
import android.content.Intent
import androidx.startup.Initializer
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsLive
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.model.AppDefinitionData
import io.wondrous.sns.services.ServiceLocatorApplication
import io.wondrous.sns.tracker.SnsTracker

/**
 * The live SDK joined as the host app joins it (an SnsLive.Provider on the SDK's service-locator
 * Application, the SDK's own DaggerSnsLiveComponent behind every screen, the manifest's startup
 * initializers of the SDK's locator), over a fake server: [start] takes the repositories a test serves.
 */
class LiveTestApp : ServiceLocatorApplication(), SnsLive.Provider {
    private var live: SnsLive? = null

    override fun provideSnsLive(): SnsLive = live!!

    fun start(vararg repositories: Pair<String, Any>): SnsLive {
        val served = repositories.toMap()
        val specifics = object : SnsAppSpecifics(this@LiveTestApp) {
            override val appDefinition = AppDefinitionData("network", packageName, "App", "1.0")
            override fun giftCurrency() = "CRD"
            override fun getLiveBroadcastActivityIntent(context: Context) = Intent("live.broadcast")
        }
        live = SnsLive(this, specifics, quiet(), object : SnsTracker() {}, quiet<SnsDataComponent> { name, _ -> served[name] },
            null, null, null, null, null, SnsFeatures.defaultFeatures)
        listOf("sns.plugins.SnsPluginRegistryInitializer", "io.wondrous.sns.startup.SnsLiveLocatorInitializer").forEach {
            (Class.forName(it).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as Initializer<*>).create(this)
        }
        return live!!
    }
}
