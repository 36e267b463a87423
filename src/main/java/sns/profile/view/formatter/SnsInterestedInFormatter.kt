/*
 * Contract for turning an InterestedIn value into display text through a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.InterestedIn

interface SnsInterestedInFormatter {
    fun formatInterestedIn(context: Context, interestedIn: InterestedIn): String
}
