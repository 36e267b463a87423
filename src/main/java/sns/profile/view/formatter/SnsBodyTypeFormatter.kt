/*
 * Single-method contract for turning a BodyType, with an optional Gender, into display text.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Gender

fun interface SnsBodyTypeFormatter {
    fun formatBodyType(context: Context, bodyType: BodyType, gender: Gender?): String
}
