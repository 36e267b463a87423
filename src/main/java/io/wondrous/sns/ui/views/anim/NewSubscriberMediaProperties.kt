/*
 * Supplies the subscriber's name as the text for the subscriber_username entry, with an optional
 * typeface override.
 */
package io.wondrous.sns.ui.views.anim

import android.graphics.Typeface
import sns.anim.scene.data.MediaProperties

class NewSubscriberMediaProperties(
     name: String,
     override val typeface: Typeface? = null
) : MediaProperties() {

    init {
        textMap["subscriber_username"] = name
    }
}
