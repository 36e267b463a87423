/*
 * Shows a display-name form whose continue button hands the typed text to DisplayNamePresenter,
 * then closes with RESULT_OK when the presenter calls back onDisplayNameSet. The presenter gets
 * this activity as both its view and its context. The toolbar, button and text watcher are wired
 * only when isValid() returns true, but onViewCreated runs either way. Leaving by back and leaving
 * after a saved name both play the same hold and slide-out transition pair.
 */
package com.rensavik.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_display_name)
class DisplayNameActivity : PresenterBaseActivity<DisplayNamePresenter>() {

    companion object {
        fun buildIntent(context: Context, profileId: Long): Intent {
            val intent = Intent(context, DisplayNameActivity::class.java)

            return intent
        }
    }

    override val presenter: DisplayNamePresenter by mainThreadLazy { DisplayNamePresenter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid()) {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            toolbar?.setNavigationOnClickListener { onBackPressed() }

            val displayNameEditText: EditText = findViewById(R.id.display_name)
            val continueButton: TextView = findViewById(R.id.continue_button)
            // Reads the field when tapped and passes the text as-is, untrimmed, to the presenter.
            continueButton.setOnClickListener {
                presenter.setDisplayName(displayNameEditText.text.toString())
            }

            displayNameEditText.apply {
                this.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Runs on every edit and checks the whole field, not just the changed range.
                    // Text of only whitespace, such as "  ", counts as blank, so it greys the
                    // button and unsets clickable. Any other character restores the white text and
                    // orange tint.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                       if (displayNameEditText.text.isBlank()) {
                           // grey out continue button
                           continueButton.apply {
                               isClickable = false
                               setTextColor(ContextCompat.getColor(this@DisplayNameActivity, R.color.md_grey_placeholder))
                               // The tint goes onto the button's background drawable, and each
                               // branch sets it again, so switching back and forth always ends on
                               // the latest state.
                               DrawableCompat.setTint(background,
                                   ContextCompat.getColor(this@DisplayNameActivity, R.color.hornet_background_grey))
                           }
                       } else {
                           // make it orange and clickable
                           continueButton.apply {
                               isClickable = true
                               setTextColor(ContextCompat.getColor(this@DisplayNameActivity, R.color.white))
                               DrawableCompat.setTint(background,
                                   ContextCompat.getColor(this@DisplayNameActivity, R.color.hornet_orange))
                           }
                       }
                    }

                })
            }
        }

        // Runs outside the isValid check, so it is called even when no views were wired.
        onViewCreated()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the default back handling so this transition replaces the default closing
        // animation.
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_modal_slide_out)
    }

    /**
     * Callback from DisplayNamePresenter after a successful profile update; RESULT_OK tells the
     * caller the name was saved.
     */
    fun onDisplayNameSet() {
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_modal_slide_out)
    }
}
