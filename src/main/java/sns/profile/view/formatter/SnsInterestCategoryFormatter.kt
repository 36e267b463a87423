/*
 * Single-method contract for turning an InterestCategory into its display heading.
 */
package sns.profile.view.formatter

import android.content.Context
import sns.profile.view.InterestCategory

fun interface SnsInterestCategoryFormatter {
    fun formatCategory(context: Context, interestCategory: InterestCategory): String
}
