/*
 * Lets the presenter set the honey icon's visibility and optional click action.
 */
package com.rensavik.android.features.home.feed_hub

interface TimeLineFeedFragmentWithToolBarView {

    fun configureHoneyIcon(isShowing: Boolean, onClicked: (() -> Unit)?)

}
