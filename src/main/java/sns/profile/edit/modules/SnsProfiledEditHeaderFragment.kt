/*
 * Base for profile edit section headers. onViewCreated reads the Args key from the arguments and
 * lets the subclass turn it into text through keyToText. It then shows that text in
 * sns_profile_header_value or hides the whole view. Subclasses inflate the layout, which must
 * contain that TextView.
 */
package sns.profile.edit.modules

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.meetme.util.android.os.getParcelableDataExtra
import io.wondrous.sns.theme.material.SnsMaterialFragment
import kotlinx.parcelize.Parcelize
import sns.profile.edit.R

abstract class SnsProfiledEditHeaderFragment : SnsMaterialFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = view.findViewById<TextView>(R.id.sns_profile_header_value)
        // The Args must be stored in the arguments before the view is created, or requireArguments
        // throws.
        requireArguments().getParcelableDataExtra<Args>().key
            .keyToText()
            ?.also {
                header.text = it
            }
            // Hide the header when the key has no text
            ?: run { view.visibility = View.GONE }
    }

    @Parcelize
    data class Args(val key: String) : Parcelable

    /**
     * Returns null for keys with no text, which makes onViewCreated hide the header.
     */
    abstract fun String.keyToText(): String?

    companion object
}
