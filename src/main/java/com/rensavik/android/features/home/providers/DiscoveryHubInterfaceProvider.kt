/*
 * Lets an implementer hold a nullable, reassignable DiscoveryHubInterface reference for other code
 * to read.
 */
package com.rensavik.android.features.home.providers

import com.rensavik.android.discover.DiscoveryHubInterface

interface DiscoveryHubInterfaceProvider {
    var discoveryHubInterface: DiscoveryHubInterface?
}
