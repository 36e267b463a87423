/*
 * Wraps an inflated EditText in a LinearLayout whose background drawable shows a grey, blue or red
 * rounded border. Each edit passes through a TextWatcher that trims spaces, removes the inner
 * field's own background and hands the result to textChangedListener. This container saves and
 * restores the text itself in a Bundle, and restoring calls setText, which fires the watcher and
 * listener too.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.trimSpacesOnTextChanged

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText =
        View.inflate(context, R.layout.custom_edittext, this).findViewById(R.id.editText)
    val error: String = ""

    var textChangedListener: ((String) -> Unit)? = null

    init {
        setFocus(hasFocus = false)
        // The literal exceeds Int.MAX_VALUE and so is a Long, and toInt keeps its 32-bit ARGB
        // pattern as a negative Int.
        editText.setHintTextColor(0xffcccccc.toInt())

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires after user and programmatic changes alike, and the listener gets the
                // trimmed string rather than the raw Editable.
                val text = trimSpacesOnTextChanged(editText, s)
                // Clearing the inner background on every edit leaves only the container's rounded
                // border visible.
                editText.background = null
                textChangedListener?.invoke(text)
            }
        })
    }

    private fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
        } else {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
        }
    }

    /**
     * Saving and restoring only this view's state keeps the child EditText, whose id repeats in
     * every instance, from sharing saved state across instances; its text travels in this view's
     * Bundle instead.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    val editTextComponent: EditText
        get() = editText

    fun getText(): String {
        return editText.text.toString()
    }

    /** [getText], read as a property. */
    @get:JvmName("textValue")
    val text: String
        get() = getText()

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        (parcelable as? Bundle)?.let {
            // A missing text key restores as an empty field, and the nested state goes to super so
            // the LinearLayout state still round-trips.
            setText(it.getString("text") ?: "")
            super.onRestoreInstanceState(it.getParcelable("state"))
        } ?: super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putString("text", getText())
            putParcelable("state", super.onSaveInstanceState())
        }
    }

    fun setError(value: String) {
        editText.error = value
    }

    /**
     * Clearing the error picks the border from the content: text "abc" gives blue, and an empty
     * field gives grey.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            editText.setTextColor(ContextCompat.getColor(context, R.color.login_light_red_text))
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_red)
        } else {
            editText.setTextColor(ContextCompat.getColor(context, R.color.login_dark_grey_text))
            if (getText().isEmpty()) {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
            } else {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
            }
        }
    }

    fun setHint(text: String) {
        editText.hint = text
    }

    fun setText(value: String) {
        editText.setText(value)
    }
}
