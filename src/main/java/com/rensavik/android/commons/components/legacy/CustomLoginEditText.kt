/*
 * Builds a login input row from an inflated layout: an edit field, a label that appears only when
 * there is text, and an optional "forgot" link, with the container's background tracking focus and
 * error state. Each edit passes through a TextWatcher that runs trimSpacesOnTextChanged, toggles
 * the label and forwards the result to textChangedListener. Focus changes toggle the label and
 * reset the background. Instance state is saved as a Bundle holding the text plus the superclass
 * state, and children are kept out of the normal save and restore pass, so the text returns only
 * through that Bundle.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.trimSpacesOnTextChanged

@StabilityInferred(parameters = 0)
class CustomLoginEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val error: String = ""
    var textChangedListener: ((String) -> Unit)? = null

    /**
     * Each child getter calls findViewById on every access instead of caching, so none of them is
     * usable before the inflate in init.
     */
    val constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)
    val editText: EditText get() = findViewById(R.id.editText)
    val forgotText: TextView get() = findViewById(R.id.forgotText)
    val labelText: TextView get() = findViewById(R.id.labelText)
    /**
     * Read live from the edit field, so emptiness checks in the focus listener and setErrorState
     * see the current content.
     */
    val text: String get() = editText.text.toString()
    val verticalAnchor: View get() = findViewById(R.id.verticalAnchor)

    init {
        View.inflate(context, R.layout.custom_login_edittext, this)
        // Starts with the unfocused grey background.
        setFocus(false)
        editText.setHintTextColor(Color.LTGRAY)

        editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The label and the listener both use the value returned by
                    // trimSpacesOnTextChanged, not the raw Editable.
                    val text = trimSpacesOnTextChanged(editText, s)
                    setLabelVisibility(text.isNotEmpty())

                    textChangedListener?.invoke(text)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        // Gaining focus shows the label only if there is text, and losing focus hides it only if
        // the field is empty; otherwise visibility stays as the text watcher last set it.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (text.isNotEmpty()) {
                    setLabelVisibility(true)
                }
            } else {
                if (text.isEmpty()) {
                    setLabelVisibility(false)
                }
            }
            // setFocus replaces the whole background, so any focus change also drops an error
            // background set by setErrorState.
            setFocus(hasFocus)
        }
    }

    fun setHint(text: String) {
        editText.hint = text
    }

    fun setLabel(text: String) {
        labelText.text = text
    }

    fun setText(value: String) {
        editText.setText(value)
    }

    fun setHintAndLabel(text: String) {
        setLabel(text)
        setHint(text)
    }

    fun setError(value: String) {
        editText.error = value
    }

    fun setForgotClickListener(onClickListener: () -> Unit) {
        forgotText.visibility = VISIBLE
        forgotText.setOnClickListener { onClickListener() }
    }

    /**
     * With isError false, the background follows content rather than focus: grey when empty, blue
     * otherwise.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            val color = ContextCompat.getColor(context, R.color.login_light_red_text)
            labelText.setTextColor(color)
            editText.setTextColor(color)
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_red)
        } else {
            val color = ContextCompat.getColor(context, R.color.text_02)
            labelText.setTextColor(color)
            editText.setTextColor(color)
            if (text.isEmpty()) {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
            } else {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
            }
        }
    }

    private fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
        } else {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
        }
    }

    private fun setLabelVisibility(isVisible: Boolean) {
        labelText.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Clones the current constraints so that only the edit field's bottom link changes.
        val set = ConstraintSet()
        set.clone(constraintLayout)
        // A hidden label gives the edit field a 12 dp bottom margin. At density 2.0 that is 24 px,
        // truncated by toInt. A visible label gives 0.
        val marginDp = if (!isVisible) 12 else 0
        // Density comes from the system display metrics, not from this view's own resources.
        val margin = (marginDp * Resources.getSystem().displayMetrics.density).toInt()
        set.connect(R.id.editText, ConstraintSet.BOTTOM, R.id.constraintLayout, ConstraintSet.BOTTOM, margin)
        set.applyTo(constraintLayout)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Any state that is not a Bundle goes to the superclass unchanged.
        val bundle = parcelable as? Bundle
        if (bundle != null ) {
            // A missing "text" key becomes empty, and setText fires the text watcher, so the label
            // and textChangedListener update on restore.
            setText(bundle.getString("text").orEmpty())
            super.onRestoreInstanceState(bundle.getParcelable("state"))
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putString("text", text)
        bundle.putParcelable("state", super.onSaveInstanceState())
        return bundle
    }

    /**
     * Freezing only this view stops children such as the edit field from saving their own state,
     * which leaves the Bundle above as the only source of the text.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)
}
