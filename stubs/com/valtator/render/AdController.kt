// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.render

import com.valtator.NimbusError
import java.util.concurrent.CopyOnWriteArraySet

/** What a shown ad reports. */
enum class AdEvent { LOADED, IMPRESSION, CLICKED, PAUSED, RESUMED, COMPLETED, SKIPPED, DESTROYED }

/** Controls one shown ad and tells its listeners what happens to it. */
abstract class AdController {
    interface Listener {
        fun onAdEvent(event: AdEvent)
        fun onError(error: NimbusError)
    }

    @JvmField
    val listeners: MutableSet<Listener> = CopyOnWriteArraySet()

    var isDestroyed: Boolean = false
        private set

    abstract fun start()

    abstract fun stop()

    open fun destroy() {
        if (isDestroyed) return
        isDestroyed = true
        dispatchEvent(AdEvent.DESTROYED)
        listeners.clear()
    }

    protected fun dispatchEvent(event: AdEvent) {
        listeners.forEach { it.onAdEvent(event) }
    }

    protected fun dispatchError(error: NimbusError) {
        listeners.forEach { it.onError(error) }
    }
}
