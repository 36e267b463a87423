/*
 * Holds one process-wide live flag, cleared when the live broadcast screen pauses.
 */
package com.rensavik.android.features.vls

object VLSCache {

    var isLive: Boolean = false
}
