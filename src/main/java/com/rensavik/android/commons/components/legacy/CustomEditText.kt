/*
 * Wraps an inflated EditText in a LinearLayout that draws a rounded border: grey when idle or
 * empty, blue when filled, and light red on error. Each edit passes the string returned by
 * trimSpacesOnTextChanged to textChangedListener. Saved state is a Bundle that holds the text and
 * the superclass state, and child views are kept out of the save and restore process.
 */
package com.rensavik.android.commons.components.legacy

import android.content.Context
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
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.trimSpacesOnTextChanged

class CustomEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This initializer runs before the init block, which depends on editText already being set.
     */
    val editText: EditText = View.inflate(context, R.layout.custom_edittext, this).findViewById(R.id.editText)
    var error: String = ""
        // Forwards the message to the inner EditText; the stored value stays unchanged.
        set(value) {
            editText.error = value
        }

    var textChangedListener: ((String) -> Unit)? = null

    val editTextComponent: EditText?
        get() {
            return editText
        }

    init {
        setFocus(false)

        editText.setHintTextColor(Color.LTGRAY)

        editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(text: Editable?) {
                // The listener receives the string returned by trimSpacesOnTextChanged, not the
                // raw Editable.
                val string = trimSpacesOnTextChanged(editText, text)
                editText.background = null

                textChangedListener?.invoke(string)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun setHint(text: String) {
        editText.hint = text
    }

    /**
     * With an error, the text turns light red and the border turns red. Without an error, the text
     * is dark grey and the border depends on the content: an empty field gets grey, and "abc" gets
     * blue.
     */
    fun setErrorState(isError: Boolean) {
        val textView = editText

        if (isError) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.login_light_red_text))
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_red)
        }
        else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.login_dark_grey_text))
            if (getText().isEmpty()) {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
            }
            else {
                setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
            }
        }
    }

    private fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
        }
        else {
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
        }
    }

    fun getText(): String {
        return editText.text.toString()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // onRestoreInstanceState reads back these same two keys.
        bundle.putString("text", getText())
        bundle.putParcelable("state", super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // If the text entry is missing, the field is restored with an empty string.
            setText(state.getString("text") ?: "")
            super.onRestoreInstanceState(state.getParcelable("state"))
            return
        }

        // Any state that is not a Bundle goes directly to the superclass.
        super.onRestoreInstanceState(state)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view is frozen, so the inner EditText stores nothing under its own id. Its
        // text comes back through the Bundle instead, which stops instances that share
        // R.id.editText from overwriting each other.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun setText(value: String) {
        // Setting the text fires afterTextChanged, which in turn notifies textChangedListener.
        editText.setText(value)
    }
}
