/*
 * Holds a Context and a formatters component as public properties. Constructing it also creates a
 * LastActiveRelativeTimeFormatter.
 */
package io.wondrous.sns.profile.view.tag

import android.content.Context
import io.wondrous.sns.profile.view.utils.LastActiveRelativeTimeFormatter
import sns.profile.view.formatter.SnsProfileFormattersComponent

class SnsProfileToTagConverter(
    val context: Context,
    val c: SnsProfileFormattersComponent,
) {

    init {
        LastActiveRelativeTimeFormatter()
    }
}
