/*
 * Contract for the honey home view: it supplies an optional referrer and its launching intent.
 */
package com.rensavik.android.product.honey

import android.content.Intent
import com.rensavik.android.analytics.Referrer

interface HoneyHomeContract {
    interface HoneyHomeView {
        fun buildReferrer(): Referrer?
        fun getIntent(): Intent
    }
}
