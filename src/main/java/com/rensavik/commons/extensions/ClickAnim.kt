package com.rensavik.commons.extensions

import android.view.View

/** Call form of [View.clickAnim] for callers that pass the view. */
fun clickAnim(view: View) = view.clickAnim()
