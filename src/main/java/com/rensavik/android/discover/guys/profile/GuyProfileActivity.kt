/*
 * Declares a Hilt-injected activity whose companion object builds the Intent that launches it.
 * That Intent carries four extras.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.content.Intent
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.commons.feature.discover.MemberListId
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmOverloads

@AndroidEntryPoint
class GuyProfileActivity : Hilt_GuyProfileActivity() {
    companion object {
        @JvmOverloads
        fun buildIntent(
            context: Context,
            memberListId: MemberListId,
            selectedMemberId: Long,
            perPage: Int,
            openedFromChatWithMemberId: Long
        ): Intent = Intent(context, GuyProfileActivity::class.java).apply {
            // Keys come from property references on GuyProfilePagingActivity. Here the reference's
            // name string is the key, while the next three calls pass the reference itself to the
            // putExtra helper.
            putExtra(GuyProfilePagingActivity::memberListId.name, memberListId)
            putExtra(GuyProfilePagingActivity::selectedMemberId, selectedMemberId)
            putExtra(GuyProfilePagingActivity::perPage, perPage)
            putExtra(GuyProfilePagingActivity::openedFromChatWithMemberId, openedFromChatWithMemberId)
        }
    }
}
