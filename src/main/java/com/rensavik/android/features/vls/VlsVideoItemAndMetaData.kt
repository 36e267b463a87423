/*
 * Pairs a username with optional metadata holding a correlation id.
 */
package com.rensavik.android.features.vls

class VlsVideoItemAndMetaData(
    val username: String?,
    val metadata: Metadata?,
) {
    class Metadata(
        val correlationId: String?,
    )
}
