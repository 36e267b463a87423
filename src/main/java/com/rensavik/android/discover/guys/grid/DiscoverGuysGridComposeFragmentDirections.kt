/*
 * Declares no navigation actions; the private constructor prevents instances.
 */
package com.rensavik.android.discover.guys.grid

class DiscoverGuysGridComposeFragmentDirections private constructor() {
    companion object {
    }
}
