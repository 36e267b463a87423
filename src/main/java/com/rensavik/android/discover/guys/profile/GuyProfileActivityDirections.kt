/*
 * Offers only an empty companion, and the private constructor blocks instances.
 */
package com.rensavik.android.discover.guys.profile

class GuyProfileActivityDirections private constructor() {
    companion object
}
