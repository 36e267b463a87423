/*
 * Contract for turning an Orientation value into display text through a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Orientation

interface SnsOrientationFormatter {
    fun formatOrientation(context: Context, orientation: Orientation): String
}
