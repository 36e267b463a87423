/*
 * Navigation directions holder with no actions; its private constructor blocks instantiation.
 */
package com.rensavik.android.features.home.discovery

class DiscoverHubFragmentDirections private constructor() {

    companion object
}
