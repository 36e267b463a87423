/*
 * Single-method contract for rendering a HasChildren answer as display text.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.HasChildren

fun interface SnsHasChildrenFormatter {
    fun formatHasChildren(context: Context, hasChildren: HasChildren): String
}
