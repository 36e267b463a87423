/*
 * Contract for turning a Religion value into display text through a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Religion

interface SnsReligionFormatter {
    fun formatReligion(context: Context, religion: Religion): String
}
