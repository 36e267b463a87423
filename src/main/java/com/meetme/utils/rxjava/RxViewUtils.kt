package com.meetme.utils.rxjava

import android.view.View
import com.jakewharton.rxbinding3.view.layoutChangeEvents

/**
 * Emits this view's location on screen, starting right away and again whenever its layout changes.
 */
fun View.locationOnScreen() = layoutChangeEvents()
    .distinctUntilChanged()
    .map { it.view }
    .startWith(this)
    .map(LocationOnScreen())
    .distinctUntilChanged()

/**
 * The view helpers in their static call form (`RxViewUtils.locationOnScreen(view)`).
 */
object RxViewUtils {

    @JvmStatic
    fun locationOnScreen(view: View) = view.locationOnScreen()
}
