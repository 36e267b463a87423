package com.rensavik.android.utils

import android.view.View

/** Call form of [View.addSelectableItemForeground]. */
fun addSelectableItemForeground(view: View) = ViewUtils.addSelectableItemForeground(view)
