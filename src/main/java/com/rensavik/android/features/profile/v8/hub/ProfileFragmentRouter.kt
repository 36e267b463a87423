/*
 * Router that opens the edit-profile activity from the fragment, so the activity's result returns
 * to that fragment.
 */
package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import android.content.Intent
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.routing.BaseRouter

class ProfileFragmentRouter(
    private val fragment: ProfileFragment,
    context: Context,
) : BaseRouter(context) {
    override fun openMyEditProfile() {
        Intent(context, EditProfileActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing edit-profile instance in the task,
            // finishing activities above it, instead of stacking a duplicate.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // Started through the fragment rather than the context, so the result arrives with
            // this request code.
            fragment.startActivityForResult(this, 1698)
        }
    }
}
