/*
 * Unblocks one row of the paged blocked-user list: it raises a shared in-flight flag, then a
 * coroutine reads the row's item at click time and passes its id to the view model.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.rensavik.android.models.net.video_chat.VideoCallBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnblockUserAction(

    private val scope: CoroutineScope,
    private val isBlockButtonInFlight: MutableState<Boolean>,
    private val fragment: VideoChatSettingsFragment,
    private val lazyData: LazyPagingItems<VideoCallBlock>,
    private val index: Int

    ) : () -> Unit {

    override fun invoke() {


        // Raised before the coroutine starts so the row buttons are disabled at once.
        isBlockButtonInFlight.value = true

        scope.launch {

            val profileId = lazyData[index]?.id ?: 0L

            fragment.viewModel.videoUnblockUser(profileId)

            isBlockButtonInFlight.value = false
        }
    }
}
