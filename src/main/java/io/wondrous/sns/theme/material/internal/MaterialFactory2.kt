/*
 * Layout inflater factory that maps framework widget tag names to their material or AppCompat
 * counterparts. Unknown names return null, which leaves them for other factories or for the
 * inflater's default creation.
 */
package io.wondrous.sns.theme.material.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.theme.MaterialComponentsViewInflater

/**
 * Extends the material components view inflater to reuse its create helpers and exposes them as a
 * Factory2.
 */
class MaterialFactory2 : MaterialComponentsViewInflater(), LayoutInflater.Factory2 {

    /**
     * CheckBox, RadioButton and AutoCompleteTextView pass their theme's default style attribute so
     * styled defaults still apply. TextView passes its theme's default style attribute as well.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = when (name) {
        "ImageView" -> createImageView(context, attrs)
        "TextView" -> MaterialTextView(context, attrs, android.R.attr.textViewStyle)
        "Button" -> MaterialButton(context, attrs)
        "EditText" -> createEditText(context, attrs)
        "CheckBox" -> MaterialCheckBox(
            context,
            attrs,
            R.attr.checkboxStyle
        )
        "ImageButton" -> createImageButton(context, attrs)
        "RadioButton" ->
            MaterialRadioButton(
                context,
                attrs,
                R.attr.radioButtonStyle
            )
        "AutoCompleteTextView" -> MaterialAutoCompleteTextView(
            context,
            attrs,
            R.attr.autoCompleteTextViewStyle
        )
        "Spinner" -> createSpinner(context, attrs)
        "CheckedTextView" -> createCheckedTextView(context, attrs)
        "MultiAutoCompleteTextView" -> createMultiAutoCompleteTextView(context, attrs)
        "RatingBar" -> createRatingBar(context, attrs)
        "ToggleButton" -> createToggleButton(context, attrs)
        "SeekBar" -> createSeekBar(context, attrs)
        "androidx.cardview.widget.CardView" -> MaterialCardView(context, attrs)
        else -> null
    }

    /**
     * The two-argument variant delegates with a null parent, which the mapping never reads.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)
}
