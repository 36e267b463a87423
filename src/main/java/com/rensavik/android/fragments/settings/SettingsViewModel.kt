/*
 * Holds the state of a settings screen for video calls: whether calls from everyone are blocked,
 * and the remaining call balance. The state is built at construction from the filter and
 * entitlement kernels. Each block toggle adds a string filter, waits for the filters to be sent,
 * and only then replaces the state, keeping the balance already shown. A collector started in init
 * replaces the balance whenever the entitlement changes. A pager loads blocked members, and a
 * successful unblock invalidates it so the list reloads.
 */
package com.rensavik.android.fragments.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseSheetRouter
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.models.net.filters.StringFilter
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.video_chat.VideoChatRepository
import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.commons.core.paging.HornetPager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    client: HornetApiClient,
    private val videoChatRepository: VideoChatRepository,
    private val entitlementKernel: EntitlementKernel,
    private val filterKernel: FilterKernel,
) : ViewModel() {
    /**
     * The first state is already Loaded, read synchronously, so Loading is never the first state.
     * videoBlockedAll is true only when the filter value equals "nobody". A missing filter gives
     * false, and a missing entitlement or metadata gives a null balance.
     */
    val uiState = mutableStateOf<SettingsUiState>(run {
        val videoFilter = filterKernel.getStringFilter(
            "accept_calls", "video_calls",
        )?.value
        SettingsUiState.Loaded(
            videoBlockedAll = videoFilter == "nobody",
            videoBalance = entitlementKernel.getNotExpiredEntitlement(
                Entitlement.directVideoCalls
            )?.metadata?.callBalance,
        )
    })

    fun videoChatBlockAll() {
        viewModelScope.launch {
            filterKernel.addFilter(
                StringFilter(StringFilter.VALUE_NOBODY, "accept_calls", "video_calls")
            )
            filterKernel.setFiltersSuspend()
            // This runs only after setFiltersSuspend returns. If it throws, the coroutine ends
            // here and the shown state stays as it was.
            uiState.value = SettingsUiState.Loaded(videoBlockedAll = true, videoBalance = uiState.value.videoBalance)
        }
    }

    /**
     * Turns the "accept calls" filter to nobody (or back to everyone), sends the filters, and then
     * shows the new state.
     */
    fun setVideoBlockedAll(blocked: Boolean) {
        viewModelScope.launch {
            filterKernel.addFilter(
                StringFilter(
                    if (blocked) StringFilter.VALUE_NOBODY else StringFilter.VALUE_EVERYONE,
                    "accept_calls", "video_calls",
                )
            )
            filterKernel.setFiltersSuspend()
            uiState.value = SettingsUiState.Loaded(videoBlockedAll = blocked, videoBalance = uiState.value.videoBalance)
        }
    }

    /** Opens the purchase sheet of the video call minutes on the screen in front. */
    fun topUpVideoBalance() {
        // When SimpleDi.router() returns null, the call does nothing.
        SimpleDi.router()?.openPurchaseSheet(IPurchaseSheetRouter.PurchaseSheetArgs(Entitlement.directVideoCalls, null))
    }

    /**
     * The defaults are used only by Loading, which reports false and a balance of 0L rather than
     * null.
     */
    sealed class SettingsUiState(
        open val videoBlockedAll: Boolean = false,
        open val videoBalance: Long? = 0L,
    ) {
        data object Loading : SettingsUiState()

        data class Loaded(
            override val videoBlockedAll: Boolean,
            override val videoBalance: Long?,
        ) : SettingsUiState(
            videoBlockedAll = videoBlockedAll,
            videoBalance = videoBalance,
        )
    }

    /**
     * Each page request passes the cursor and page number unchanged to the repository, asking for
     * 20 rows.
     */
    val blockedUsersPageSource = HornetPager<Int, VideoCallBlock>(
        perPage = 20,
    ) { cursor, page ->
        videoChatRepository.getMembersPage(
            cursor, page,
        )
    }

    /** The members blocked from calling, page by page. */
    val videoBlockList get() = blockedUsersPageSource.pager

    /**
     * Returns the repository's result. The list reloads only on true, so a failed unblock leaves
     * the loaded pages as they are.
     */
    suspend fun videoUnblockUser(userId: Long) = videoChatRepository.unblockUser(userId)
        .also { if (it) blockedUsersPageSource.invalidate() }

    /**
     * The flow never emits. stateIn with Eagerly starts collecting at once in viewModelScope, and
     * it keeps running until the ViewModel is cleared.
     */
    init {
        // Keeps the shown video call balance in sync with the entitlement.
        flow<Unit> {
            entitlementKernel.getEntitlementFlow(
                Entitlement.directVideoCalls,
            ).collect { entitlement ->
                val current = uiState.value
                // A null entitlement is ignored, so the last balance stays. An entitlement without
                // metadata sets the balance to null.
                if (current is SettingsUiState.Loaded && entitlement != null) {
                    val newBalance = entitlement.metadata?.callBalance
                    uiState.value = SettingsUiState.Loaded(
                        videoBlockedAll = current.videoBlockedAll,
                        videoBalance = newBalance,
                    )
                }
            }
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Unit)
    }
}
