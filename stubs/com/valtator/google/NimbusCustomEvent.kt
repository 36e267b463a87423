// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.google

/**
 * Ad Manager custom event for Nimbus line items, named in the ad server setup; the render side
 * needs the Nimbus servers, so it has nothing to show here.
 */
open class NimbusCustomEvent {
    open val isAvailable: Boolean get() = false
}
