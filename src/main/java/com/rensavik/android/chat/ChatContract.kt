/*
 * Defines the contract between the chat screen and its presenter. The presenter owns the list of
 * conversation items. It tells the View about changes by position: added, moved, removed, or
 * updated with a payload. The View's rows are reached through typed holder interfaces, one per
 * message kind and direction. getItemViewType returns an ItemViewType code, and onBindViewHolder
 * fills whichever holder that code produced, in the manner of a list adapter. A click or
 * long-click leads to a highlighted message, and the copy and delete operations act only on that
 * message once the matching can-check allows it.
 */
package com.rensavik.android.chat

import android.location.Location
import android.net.Uri

import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.core.ActivityResultHandlingPresenter
import com.rensavik.android.core.BasePresenter
import com.rensavik.android.core.BaseView
import com.rensavik.android.core.InstanceStateHandlingPresenter
import com.rensavik.android.core.PermissionsHandlingPresenter
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ProgressIndicatorHostView
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.ScrollingObservable

import io.reactivex.Observable

import java.io.File
import java.util.HashSet

interface ChatContract {
    /**
     * Besides the list callbacks, the View also serves as router provider, image picker host and
     * progress indicator host for the presenter.
     */
    interface View : BaseView, RouterProvider, ImagePickerHostView, ProgressIndicatorHostView {

        fun cancelAndFinish()

        fun showFirstMessage()

        fun onMessageAdded(position: Int)

        /**
         * Range form of onMessageAdded: count rows inserted starting at position; the same pattern
         * holds for onMessagesRemoved.
         */
        fun onMessagesAdded(position: Int, count: Int)

        fun onMessageMoved(fromPosition: Int, toPosition: Int)

        fun onMessagesRemoved(position: Int, count: Int)

        fun onMessageRemoved(position: Int)

        /**
         * The payload names the changed property, so a holder can refresh part of a row instead of
         * being fully rebound.
         */
        fun onMessageUpdated(position: Int, payload: ChatChangedMessageEvent.ChangedPropertyPayload)

        fun onRemoveChatFailure()

        fun onResendValidationSuccess()

        fun onResendValidationFailure()

        fun onAccessToPrivatePhotosChange()

        fun onStickersLoaded(stickers: List<Sticker>)

        fun onInboxChanged(inbox: ChatsInteractor.Companion.Inbox)

        fun onSendingDisabledStateChange(isSendingDisabled: Boolean)

        /**
         * Both positions are nullable, so a change from or to no highlighted row can be expressed
         * in one call.
         */
        fun onMessageHighlighted(oldPosition: Int?, newPosition: Int?)

        fun updateToolbarDetailsVisibility()

        fun copyTextMessage(text: String)

        /**
         * The paging settings come from the view side: an empty-list count, a page size and an
         * Observable of Int values.
         */
        val emptyListCount: Int

        val perPage: Int

        val pagingObservable: Observable<Int>

        /**
         * Readable and writable, so the presenter can both take the typed text and replace it.
         */
        var messageEditorText: String

        fun refreshChat()

        fun invalidateOptionsMenu()

        fun bindConversationMember(member: ConversationMessages.Member)

        /**
         * Marker with no members; the presenter's bind and click methods receive it and must check
         * the concrete subtype before doing anything row-specific.
         */
        interface MessageView

        /**
         * Mixed into every message row that shows a timestamp; dividers and the extra
         * call-to-action row do not implement it.
         */
        interface ClusteredMessageView {
            fun showClustering(clustering: MessageClusteringState)

            fun hideTimestampText()

            fun showTimestampText()

            /**
             * A message expanded by a tap shows its timestamp even inside a cluster.
             */
            fun showExpansionState(expanded: ConversationsRepository.ConversationItem.MessageItem.ExpansionState) {
                // Only SHOWING_TIMESTAMP acts here; any other state does nothing and never calls
                // hideTimestampText, so hiding stays the caller's job.
                if (expanded == ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_TIMESTAMP) {
                    showTimestampText()
                }
            }
        }

        /**
         * Each Outgoing* row interface mixes this in; incoming rows and the unsupported row have
         * no read indicator, error state or profile URL.
         */
        interface OutgoingMessageView {

            var readIndicatorVisibility: ReadReceiptDisplay

            fun showError()

            fun hideError()

            /**
             * Read-only mirror of the last showError or hideError call on the row.
             */
            val isErrorShowing: Boolean

            var profileUrl: String?
        }

        interface TextMessageView : MessageView, ClusteredMessageView {
            var messageText: CharSequence
            var timestampText: CharSequence
            fun selectText()
            /**
             * Hands the view the Presenter, whose onUsernameClick, onHashtagClick,
             * onHornetLinkClick and onMarkDownLinkClicked are the link callbacks it exposes.
             */
            fun linkifyHornet(presenter: Presenter)
        }

        interface IncomingTextMessageView : TextMessageView
        interface OutgoingTextMessageView : TextMessageView, OutgoingMessageView

        /**
         * Shared by photo and location rows; didImageDownloadFail lets the presenter ask the row
         * whether its image failed to load.
         */
        interface ImageMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
            val didImageDownloadFail: Boolean
        }

        interface PhotoMessageView : ImageMessageView {
            fun setPhotoUrl(photoUrl: String)
        }

        interface IncomingPhotoMessageView : PhotoMessageView

        interface OutgoingPhotoMessageView : PhotoMessageView, OutgoingMessageView {
            val isUploading: Boolean
            /**
             * The name says the value is a percentage; hideUploadProgress removes the indicator,
             * and isUploading reports the state.
             */
            fun setUploadProgress(progressPerCent: Int)
            fun hideUploadProgress()
        }

        interface LocationMessageView : ImageMessageView {
            fun setLocation(location: Location)
        }

        interface IncomingLocationMessageView : LocationMessageView
        interface OutgoingLocationMessageView : LocationMessageView, OutgoingMessageView

        interface StickerMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
            fun setStickerUrl(stickerUrl: String)
        }

        interface IncomingStickerMessageView : StickerMessageView
        interface OutgoingStickerMessageView : StickerMessageView, OutgoingMessageView

        interface HeartstingMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
        }

        interface IncomingHeartstingMessageView : HeartstingMessageView
        interface OutgoingHeartstingMessageView : HeartstingMessageView, OutgoingMessageView

        interface DeletedMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
        }

        interface OutgoingDeletedMessageView : DeletedMessageView, OutgoingMessageView
        interface IncomingDeletedMessageView : DeletedMessageView

        interface PrivatePhotosPermissionMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
            var messageText: CharSequence
            /**
             * Accepts null as well as one of the three Cta values.
             */
            fun showCta(cta: Cta?)
            fun showStatusIcon(statusIcon: StatusIcon)

            enum class Cta {
                VIEW_PHOTOS,
                GRANT_ACCESS,
                REVOKE_ACCESS
            }

            enum class StatusIcon {
                UNLOCKED,
                LOCKED
            }
        }

        interface IncomingPrivatePhotosPermissionMessageView : PrivatePhotosPermissionMessageView
        interface OutgoingPrivatePhotosPermissionMessageView : PrivatePhotosPermissionMessageView, OutgoingMessageView

        interface ProfileForwardMessageView : MessageView, ClusteredMessageView {
            var timestampText: CharSequence
            var messageText: CharSequence
            fun setIconUrl(url: String)
        }

        interface IncomingProfileForwardMessageView : ProfileForwardMessageView
        interface OutgoingProfileForwardMessageView : ProfileForwardMessageView, OutgoingMessageView

        interface DateDividerView : MessageView {
            var dateText: CharSequence
        }

        interface ExtraCtaView : MessageView {
            var messageText: CharSequence
            fun linkifyHornet(presenter: Presenter)
        }

        interface UnreadMessagesDividerView : MessageView

        /**
         * Reuses the whole text-row API; both unsupported item codes map onto this single
         * interface.
         */
        interface UnsupportedMessageView : TextMessageView

        /**
         * Not a MessageView, so it is bound through the two-argument onBindViewHolder overload,
         * which takes no payloads.
         */
        interface RecentSentPhotoView {
            fun setPhotoUrl(photoUrl: String)
            fun setSelectionState(state: Boolean)
        }
    }

    /**
     * Message codes come in pairs: incoming is even and outgoing is that code plus one. For
     * example, STICKER incoming is 6 and outgoing is 7, and DELETED is 1010 and 1011. Single rows
     * use 100 to 102. Codes must stay unique because getItemViewType returns the bare Int.
     */
    enum class ItemViewType(val itemType: Int) {
        TEXT_MESSAGE_VIEW_INCOMING(0),
        TEXT_MESSAGE_VIEW_OUTGOING(1),
        PHOTO_MESSAGE_VIEW_INCOMING(2),
        PHOTO_MESSAGE_VIEW_OUTGOING(3),
        LOCATION_MESSAGE_VIEW_INCOMING(4),
        LOCATION_MESSAGE_VIEW_OUTGOING(5),
        STICKER_MESSAGE_VIEW_INCOMING(6),
        STICKER_MESSAGE_VIEW_OUTGOING(7),
        HEARTSTING_MESSAGE_VIEW_INCOMING(8),
        HEARTSTING_MESSAGE_VIEW_OUTGOING(9),
        PRIVATE_PHOTOS_PERMISSION_INCOMING(10),
        PRIVATE_PHOTOS_PERMISSION_OUTGOING(11),
        FORWARDED_PROFILE_INCOMING(12),
        FORWARDED_PROFILE_OUTGOING(13),
        GEMOJI_MESSAGE_VIEW_INCOMING(20),
        GEMOJI_MESSAGE_VIEW_OUTGOING(21),
        UNREAD_MESSAGES_DIVIDER_VIEW(100),
        DATE_SEPARATOR_VIEW(101),
        EXTRA_CTA(102),
        UNSUPPORTED_MESSAGE_VIEW_INCOMING(1000),
        UNSUPPORTED_MESSAGE_VIEW_OUTGOING(1001),
        DELETED_MESSAGE_VIEW_INCOMING(1010),
        DELETED_MESSAGE_VIEW_OUTGOING(1011)
    }

    /**
     * Besides binding rows, the presenter handles activity results, saved instance state and
     * permission results. It also acts as the add-message delegate for the interactor and as a
     * scrolling delegate.
     */
    interface Presenter : BasePresenter<View>, ActivityResultHandlingPresenter, InstanceStateHandlingPresenter,
        PermissionsHandlingPresenter, ChatsInteractor.AddMessageDelegate, ScrollingObservable.Delegate {

        fun onToggleRecentSentPhotoSelected(position: Int)

        /**
         * Item count behind the positions given to getItemViewType, onBindViewHolder and the click
         * handlers.
         */
        val itemsCount: Int

        val member: ConversationMessages.Member?

        val memberPrivatePhotoAccess: FullMemberWrapper.PhotosAccess?

        val recentSentPhotosCount: Int

        val selectedRecentPhotos: List<Int>

        val ownEmail: String?

        val highlightedMessage: Message<*>?

        val premiumRows: HashSet<Int>

        val isAnyRecentPhotoAvailable: Boolean

        val isBannerAdEnabled: Boolean

        /**
         * Nullable Boolean: null is a third state, so callers should not fold it into false; the
         * same holds for isSpammerApproved, isPossibleSpammer and
         * hasMemberGotAccessToMyPrivatePhotos.
         */
        val isSendingDisabled: Boolean?

        fun onChangeEmailClick()

        fun onResendVerificationClick()

        fun onReportMemberClick()

        fun onRequestPrivatePhotoAccessClick()

        fun onGrantPrivatePhotoAccessClick()

        fun onRevokePrivatePhotoAccessClick()

        /**
         * Returns the itemType Int of one ItemViewType constant, which decides which holder
         * interface the row must implement.
         */
        fun getItemViewType(position: Int): Int

        /**
         * A payload list lets a partial refresh, as started by onMessageUpdated, be told apart
         * from a full bind.
         */
        fun onBindViewHolder(holder: View.MessageView, position: Int, payloads: List<Any>)

        fun onBindViewHolder(holder: View.RecentSentPhotoView, position: Int)

        fun onItemClick(holder: View.MessageView, position: Int)

        /**
         * The returned Boolean reports whether the long-click was consumed.
         */
        fun onItemLongClick(holder: View.MessageView, position: Int): Boolean

        fun onUsernameClick(username: String)

        fun onHashtagClick(hashtag: String)

        fun onHornetLinkClick(hornetLink: Uri)

        /**
         * The callback receives a nullable verification flag, so it must handle an unknown state
         * as well as true and false.
         */
        fun setHornetBadge(updateHornetBadge: (isVerified: Boolean?) -> Unit)

        fun onMarkDownLinkClicked(stringUri: String)

        fun onShareLocationClick()

        fun onImagePickSuccess(imageFile: File)

        fun onSendPhotoFromCameraClick()

        fun onSendPhotoFromGalleryClick()

        fun onOpenPrivateGalleryClick()

        fun onSendRecentPhotoClick()

        fun onSendTextMessageClick()

        /**
         * Clears the message referred to by highlightedMessage; copy and delete below also act
         * only on that message.
         */
        fun cancelMessageHighlight()

        fun copyHighlightedMessage()

        fun deleteHighlightedMessage()

        /**
         * Gate for copyHighlightedMessage, and canDeleteHighlightedMessage gates deletion;
         * checking first keeps those actions from running on a message that does not allow them.
         */
        fun canCopyHighlightedMessage(): Boolean

        fun canDeleteHighlightedMessage(): Boolean

        fun onRemoveChatClick()

        fun onStickerClick(sticker: Sticker)

        fun clearSelectedRecentPhotos()

        fun clearRecentPhotos()

        val isSpammerApproved: Boolean?

        fun addApprovedSpammerId()

        val isPossibleSpammer: Boolean?

        val hasMemberGotAccessToMyPrivatePhotos: Boolean?
    }
}
