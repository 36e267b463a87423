/*
 * Handles activity results for the chat screen. When the result code matches the profile block
 * result, it removes this member's conversation locally and asks the view to close. Every other
 * result goes to the base presenter.
 */
package com.rensavik.android.chat

import android.content.Context
import android.content.Intent
import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class ChatHubPresenter(
    val memberId: Long,
    val view: ChatHubView,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        // Only resultCode is compared; requestCode is logged but not checked.
        return if (resultCode == GuyProfileFragment.USER_BLOCK) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "ChatHubPresenter.onActivityResult($requestCode, $resultCode, $data)")

            val chatsInteractor = client.chatsInteractor
            // If no inbox holds this member's conversation, nothing is removed, but the view still
            // closes and true is returned.
            chatsInteractor.conversationsRepository.let { repo ->
                repo.conversationList.getInboxWithConversation(memberId)?.let { inbox ->
                    chatsInteractor.removeConversationLocally(memberId, inbox)
                }
            }

            view.close()
            true

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
