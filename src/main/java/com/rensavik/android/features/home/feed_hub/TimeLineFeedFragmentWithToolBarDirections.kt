/*
 * Defines no navigation actions; the private constructor blocks creating any instance.
 */
package com.rensavik.android.features.home.feed_hub

class TimeLineFeedFragmentWithToolBarDirections private constructor() {
    companion object
}
