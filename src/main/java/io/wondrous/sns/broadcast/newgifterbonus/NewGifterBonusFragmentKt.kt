/*
 * Result key the dialog posts, with an empty bundle, when its view is destroyed.
 */
package io.wondrous.sns.broadcast.newgifterbonus

internal const val DISMISS_NEW_GIFTER_BONUS_DIALOG_BUS_KEY = "requestKey:newgifterbonus:dismiss"
