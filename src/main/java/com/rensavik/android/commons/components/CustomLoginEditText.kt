/*
 * Wraps an EditText in a rounded, labelled login input: a label appears once the field has
 * content, and the container background switches between grey, blue and red drawables for idle,
 * focused and error states. Focus changes and text changes both feed setLabelVisibility, which
 * toggles the label and rewrites the EditText's bottom constraint so the layout shifts with it.
 * Each edit is passed through trimSpacesOnTextChanged, and the result is forwarded to an optional
 * listener. Instance state is saved at this view's level only: the text is stored in a Bundle and
 * put back through setText.
 */
package com.rensavik.android.commons.components

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.commons.toPx
import com.rensavik.android.commons.extensions.trimSpacesOnTextChanged
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class CustomLoginEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr)
{
    /**
     * Receives the trimmed text after every edit; while null, nobody is notified.
     */
    private var textChangedListener: ((String) -> Unit)? = null

    /**
     * Each of these getters calls findViewById on every access, so they only work after init has
     * inflated the layout.
     */
    private val editText: EditText get() = findViewById(R.id.editText)
    private val labelText: TextView get() = findViewById(R.id.labelText)
    private val forgotText: TextView get() = findViewById(R.id.forgotText)
    private val constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)

    init {
        // Inflation must come first, because every child getter looks up its view in this inflated
        // layout.
        View.inflate(context, R.layout.custom_login_edittext, this)
        // Starts the field with the grey, unfocused background.
        setFocus(false)
        editText.setHintTextColor(Color.LTGRAY)

        configureEditFocusListener()
        configureEditTextChanged()
    }

    private fun configureEditTextChanged() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The returned string, not the raw Editable, decides label visibility and is what
                // the listener receives.
                val trimmed = trimSpacesOnTextChanged(editText, s)

                val shouldShowLabel = trimmed.isNotEmpty()
                setLabelVisibility(shouldShowLabel)

                // The EditText's own background is cleared on each edit, so only this container's
                // drawable shows.
                editText.background = null
                textChangedListener?.invoke(trimmed)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    private fun configureEditFocusListener() {
        // Each focus direction changes the label one way only. Gaining focus can only show it, and
        // only when there is text. Losing focus can only hide it, and only when the text is empty.
        editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val shouldShowLabel = getText().isNotEmpty()
                if (shouldShowLabel) {
                    setLabelVisibility(shouldShowLabel)
                }
            } else {
                val shouldShowLabel = getText().isNotEmpty()
                if (!shouldShowLabel) {
                    setLabelVisibility(shouldShowLabel)
                }
            }

            // The background follows focus whatever the label branch above did.
            setFocus(hasFocus)
        }
    }

    private fun setLabelVisibility(isVisible: Boolean) {
        labelText.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Cloning the current constraints and changing one connection keeps every other constraint
        // as it was. With the label visible the EditText's bottom margin is 0; otherwise it is
        // 12.toPx.
        val set = ConstraintSet()
        set.clone(constraintLayout)
        set.connect(R.id.editText, ConstraintSet.BOTTOM, R.id.constraintLayout, ConstraintSet.BOTTOM, if (isVisible) 0.toPx else 12.toPx)
        set.applyTo(constraintLayout)
    }

    fun setTextChangedListener(textChangedListener: ((String) -> Unit)?) {
        this.textChangedListener = textChangedListener
    }

    /**
     * Calling this makes the forgot link visible. hideForgot only changes visibility, so this
     * click listener stays attached.
     */
    fun setForgotClickListener(onClickListener: () -> Unit) {
        forgotText.visibility = View.VISIBLE
        forgotText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.clickAnim()
                onClickListener.invoke()
            }
        })
    }

    fun hideForgot() {
        forgotText.visibility = View.GONE
    }

    /**
     * The text goes under "text" and the superclass state under "state", the same keys that
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putString("text", getText())
        bundle.putParcelable("state", super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val stateText = state.getString("text")
            // setText fires the TextWatcher, so restoring also updates the label and notifies any
            // text listener. A missing string becomes an empty field.
            setText(stateText ?: "")
            super.onRestoreInstanceState(state.getParcelable("state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Only this view's own state is saved, so the inner views are not saved by id. Two instances
     * with the same child ids therefore cannot overwrite each other, and the text travels through
     * onSaveInstanceState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun hidePassword() {
        // Combines the text class with the password variation so that typed characters are masked.
        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    }

    private fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            setBgToLightBlue()
        } else {
            setBgToLightGrey()
        }
    }

    fun setHintAndLabelAsEmail() {
        val labelAndHint = context.getString(R.string.global_email)
        setHintAndLabel(labelAndHint)
    }

    fun setHintAndLabel(text: String) {
        setLabel(text)
        setHint(text)
    }

    fun setLabel(text: String) {
        labelText.text = text
    }

    fun setHint(text: String) {
        editText.hint = text
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun setText(value: String) {
        editText.setText(value)
    }

    /**
     * An error paints the label and text red and adds a red border. Clearing it restores dark grey
     * text and picks the background from the text, not from focus.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            val colorStateListRed = ContextCompat.getColor(context, R.color.login_light_red_text)

            labelText.setTextColor(colorStateListRed)
            editText.setTextColor(colorStateListRed)
            setBackgroundResource(R.drawable.bg_rounded_border_corner_light_red)
        } else {
            val colorStateListDarkNormal = ContextCompat.getColor(context, R.color.login_dark_grey_text)
            labelText.setTextColor(colorStateListDarkNormal)
            editText.setTextColor(colorStateListDarkNormal)

            // This flag is true when the field is empty. Empty text gets the grey background and
            // any text gets the blue one, even when the field has no focus.
            val hasText = getText().isEmpty()
            if (hasText) {
                setBgToLightGrey()
            } else {
                setBgToLightBlue()
            }
        }
    }

    private fun setBgToLightBlue(){
        setBackgroundResource(R.drawable.bg_rounded_border_corner_light_blue)
    }

    private fun setBgToLightGrey(){
        setBackgroundResource(R.drawable.bg_rounded_border_corner_light_grey)
    }
}
