/*
 * Inflates one pledge page's layout into itself and fills it from its enum entry, formatting the
 * title, message and background-check text with the app name. The image is set only when the entry
 * has one. Message and progress are optional views, so a layout may leave them out. The adapter
 * then sets the background-check visibility and a next-button listener that reports this page
 * back.
 */
package com.selvetor.safety

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.util.android.Views
import sns.core.R

@SuppressLint("ViewConstructor")
internal class SafetyPledgePageView(
        context: Context,
        private val page: SafetyPledgePage,
        appName: String) : ConstraintLayout(context) {

    private val image: ImageView
    private val button: Button
    private val backgroundCheck: TextView
    val progress: TextView?

    init {
        // Passing this as root attaches the layout's views here, so the findViewById calls below
        // find them.
        inflate(context, page.layout, this)

        image = findViewById(R.id.safety_pledge_page_image)
        val title = findViewById<TextView>(R.id.safety_pledge_page_title)
        val message = findViewById<TextView>(R.id.safety_pledge_page_message)
        button = findViewById(R.id.safety_pledge_page_next_button)
        backgroundCheck = findViewById(R.id.safety_pledge_page_background_check)
        progress = findViewById(R.id.safety_pledge_page_progress)

        if (page.image != SafetyPledgePage.NO_RESOURCE) {
            image.setImageResource(page.image)
        }

        title.text = resources.getString(page.title, appName)

        message?.text = resources.getString(page.message, appName)

        backgroundCheck.text = resources.getString(R.string.sns_safety_pledge_no_background_checks, appName)
    }

    fun setBackgroundCheckTextEnabled(enabled: Boolean) {
        Views.setVisible(enabled, backgroundCheck)
    }

    fun setButtonListener(listener: SafetyPledgePagerListener) {
        button.setOnClickListener { listener.onNextButton(page) }
    }

    internal interface SafetyPledgePagerListener {

        fun onNextButton(page: SafetyPledgePage)
    }
}
