/*
 * Declares the contract for turning an Interest into display text.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Interest

interface SnsInterestFormatter {

    fun formatInterest(context: Context, interest: Interest): String
}
