/*
 * Shows a long-duration snackbar saying the named user is now followed or unfollowed. The name is
 * first formatted by Profiles.formatFirstName.
 */
package io.wondrous.sns

import android.view.View

import com.google.android.material.snackbar.Snackbar

import io.wondrous.sns.data.model.Profiles

import sns.common.ui.R

object FollowSnackbar {
  @JvmStatic
  fun show(view: View, isFollowing: Boolean, name: String?, onUndo: () -> Unit) {
    val titleResId = if (isFollowing) R.string.sns_broadcast_now_following else R.string.sns_broadcast_now_unfollowing
    Snackbar.make(view, view.context.getString(titleResId, Profiles.formatFirstName(name)), Snackbar.LENGTH_LONG).apply {
      // Tapping undo runs onUndo, and the Snackbar library then dismisses the bar.
      setAction(R.string.sns_btn_undo) {
        onUndo()
      }
      show()
    }
  }
}
