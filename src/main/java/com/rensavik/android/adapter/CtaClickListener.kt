package com.rensavik.android.adapter

import android.view.View

/**
 * Click listener for a custom CTA item; runs [onClickAction] on click.
 */
internal class CtaClickListener(private val onClickAction: () -> Unit) : View.OnClickListener {
    /**
     * The clicked view is ignored; every click runs the same action.
     */
    override fun onClick(v: View?) {
        onClickAction()
    }
}
