package com.rensavik.android.adapter

import android.view.View
import android.widget.Button
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.CtaStyle

/**
 * Click listener for the button of a custom CTA item; runs [onClickAction] on click.
 */
internal class CtaButtonClickListener(
    private val button: Button,
    private val style: CtaStyle,
    private val customItem: TimelineFeedCTACustomItem,
    private val activity: Activities.Activity,
    private val onClickAction: () -> Unit,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the action captured at construction decides what happens.
     */
    override fun onClick(v: View?): Unit = onClickAction()
}
