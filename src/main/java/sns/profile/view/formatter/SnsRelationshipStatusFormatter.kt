/*
 * Declares how a raw relationship status value becomes display text, or null.
 */
package sns.profile.view.formatter

import android.content.Context

interface SnsRelationshipStatusFormatter {
    fun formatRelationshipStatus(context: Context, value: String): String?
}
