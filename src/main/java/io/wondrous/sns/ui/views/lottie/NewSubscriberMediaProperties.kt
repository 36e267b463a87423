/*
 * Puts the subscriber's name under the subscriber_username text key, with an optional typeface.
 */
package io.wondrous.sns.ui.views.lottie

import android.graphics.Typeface

internal class NewSubscriberMediaProperties(name: String, override val typeface: Typeface? = null) : MediaProperties() {
    init {
        textMap.put("subscriber_username", name)
    }
}
