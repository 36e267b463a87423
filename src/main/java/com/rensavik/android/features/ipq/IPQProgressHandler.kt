/*
 * Process-wide holder of a fraud-check timestamp and an optional progress view.
 */
package com.rensavik.android.features.ipq

import com.rensavik.android.commons.ProgressViewImpl

object IPQProgressHandler {

    var timeStamp = 0L
    var fraudCheckProgressView: ProgressViewImpl? = null
}
