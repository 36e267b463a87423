/*
 * Contract for turning a Smoker value into display text through a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Smoker

interface SnsSmokerFormatter {
    fun formatSmoker(context: Context, smoker: Smoker): String
}
