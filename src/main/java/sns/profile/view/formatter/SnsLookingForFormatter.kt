/*
 * Contract for turning a LookingFor value into display text through a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.LookingFor

interface SnsLookingForFormatter {
    fun formatLookingFor(context: Context, lookingFor: LookingFor): String
}
