/*
 * Declares the app's one network contract: a startup hook and kernel setup, read-only session and
 * profile state, the kernels and interactors that share that state, and one method per server
 * operation, grouped by feature. Most calls return RxJava 2 types: Single for one answer,
 * Completable for success or failure only, Flowable for upload progress, and Observable for
 * reaction types. A few are suspend functions that return a Boolean or a commons Response wrapper
 * instead, and fraudCheck alone returns an RxJava 3 Completable. Lists are paged in two ways: by
 * page and perPage numbers, or by before and after tokens taken from an earlier answer.
 */
package com.rensavik.android.net

import android.content.Context
import android.graphics.Rect
import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.HornetApplication
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.features.awards.get_awards.GetAwardsResponse
import com.rensavik.android.features.awards.get_awards.GetAwardsTypesResponse
import com.rensavik.android.features.awards.get_awards.UserAwardsList
import com.rensavik.android.features.honey_streak.GetHoneyStreakResponse
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.BlockList
import com.rensavik.android.models.net.DeviceToken
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.models.net.MemberIdWrapper
import com.rensavik.android.models.net.PhotoPermissionList
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.conversation.Channel
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.OutgoingReadReceiptMessage
import com.rensavik.android.models.net.filters.Filter
import com.rensavik.android.models.net.lookup.LookupList
import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import com.rensavik.android.models.net.photo.TempPhotoWrapper
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyAccountWrapper
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.models.net.product.currency.HoneyShopProductsWrapper
import com.rensavik.android.models.net.product.currency.HoneyShopPurchaseWrapper
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.request.CommentBody
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.models.net.request.FeedbackRequest
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.request.MemberNoteWrapper
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.CampaignWrapper
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.DiscoverResponse
import com.rensavik.android.models.net.response.Event
import com.rensavik.android.models.net.response.EventsWrapper
import com.rensavik.android.models.net.response.FavouriteResponse
import com.rensavik.android.models.net.response.FeedActivityCommentsWrapper
import com.rensavik.android.models.net.response.FeedMomentUploadResult
import com.rensavik.android.models.net.response.FeedPhotoUploadResult
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.HornetBadgeProgressResponse
import com.rensavik.android.models.net.response.HornetPointsResponse
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.models.net.response.LocationInfo
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OstWalletTransaction
import com.rensavik.android.models.net.response.PhotosList
import com.rensavik.android.models.net.response.Place
import com.rensavik.android.models.net.response.PlacesWrapper
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult
import com.rensavik.android.models.net.response.PublicIp
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.response.Stories
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.UserVideoCommentsWrapper
import com.rensavik.android.models.net.response.WalletBalance
import com.rensavik.android.models.net.response.WalletDevice
import com.rensavik.android.models.net.response.WalletPassphrase
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.models.net.response.WalletTransactionsList
import com.rensavik.android.models.net.stories.ActivityShare
import com.rensavik.android.models.net.stories.StoryShare
import com.rensavik.android.models.net.video.UserVideoFeedEntriesWrapper
import com.rensavik.android.models.net.video.UserVideoFeedEntryWrapper
import com.rensavik.android.models.net.video.UserVideoUpload
import com.rensavik.android.models.net.video.UserVideoWrapper
import com.rensavik.android.models.net.video.UserVideosWrapper
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.wallet.WalletInteractor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.ArrayList

import kotlin.Pair

import retrofit2.Response

/**
 * Default argument values declared here (on createDeviceSignature, getFullUserVideoFeedEntry and
 * getSsoTokens) pass to every implementation, because Kotlin does not let an override declare its
 * own defaults. Changing a default here therefore changes every caller that leaves the argument
 * out.
 */
interface HornetApiClient {

    /**
     * Receives the application object directly as a HornetApplication, so this hook needs no
     * separate Context parameter.
     */
    fun onApplicationCreated(hInstance: HornetApplication)

    /**
     * Only this setup step returns a Completable, so a caller learns that it finished or failed
     * only by subscribing; the three hooks below return nothing and give no such signal.
     */
    fun initKernels(): Completable
    /**
     * These hooks are named after the Android create, start and resume callbacks, but they take no
     * arguments and report no result, so any failure stays inside the implementation.
     */
    fun onCreateKernels()
    fun onStartKernels()
    fun onResumeKernels()

    /**
     * Returns Any, so callers must cast the signature to the type they expect; special defaults to
     * null, so most callers can leave it out.
     */
    fun createDeviceSignature(special: String? = null): Any

    /**
     * Nullable, so every reader must handle the case where no coordinates are held.
     */
    val latlng: LatLng?

    /** The REST service that the calls below go through. */
    val service: HornetApiService

    /**
     * A plain Boolean, separate from the nullable session below; the interface does not tie the
     * two together, so code that reads session still has to handle null.
     */
    val isSessionAvailable: Boolean

    /** The signed-in session, or null. */
    val session: SessionData.Session?
    /** The signed-in member's profile, or null without a session. */
    val profile: FullMemberWrapper.FullMember?
    val profileId: Long?
    /** The own account's user name, empty without a session. */
    val username: String
    /** The own profile's display name, null without a session. */
    val displayName: String?
    /** The own profile shows on the grid (invisible mode is off). */
    val isVisible: Boolean
    /** The member's leveled premium plan, null when there is none. */
    val premiumPlan: com.rensavik.android.models.net.response.PremiumPlan?
    /** The member has a leveled premium plan. */
    val hasPremiumPlan: Boolean

    /**
     * The application and each kernel and interactor are read-only properties, so callers can
     * reach these components through the client but cannot replace them.
     */
    val application: HornetApplication
    val entitlementKernel: EntitlementKernel
    val sessionKernel: SessionKernel
    val awsKernel: AwsKernel
    val filterKernel: FilterKernel
    val lookupKernel: LookupKernel
    val chatsInteractor: ChatsInteractor
    val mqttKernel: MqttKernel
    val productInteractor: ProductInteractor
    val walletInteractor: WalletInteractor
    /** The member lists (grids) with their local cache. */
    val guysRepository: com.rensavik.android.repositories.guys.GuysRepository
    /** The own profile shows its membership badge (the privacy setting, as the session last had it). */
    val showMembershipBadge: Boolean
    /** The member's totals as getUserTotals last fetched them; null before the first answer. */
    val totals: Totals?
    /** The notifications list's pages. */
    val notificationsInteractor: com.rensavik.android.features.notifications.NotificationsInteractor
    /**
     * Exposed like the other interactors, beside the many user-video REST calls declared further
     * down.
     */
    val userVideoInteractor: UserVideoInteractor

    /**
     * Entitlement
     */

    fun sendAttestation(): Completable
    /**
     * Sends the captcha answer as a plain string; the Completable tells only whether the server
     * accepted it.
     */
    fun verifyCaptcha(captcha: String): Completable

    /**
     * Each grid list is fetched one page at a time by page number and page size and comes back as
     * a MemberList.
     */
    fun getSuggested(page: Int, perPage: Int): Single<MemberList>
    fun getFollowCandidates(page: Int, perPage: Int): Single<MemberList>
    fun getNearby(page: Int, perPage: Int): Single<MemberList>
    fun getRecent(page: Int, perPage: Int): Single<MemberList>
    /**
     * Takes its position from the LatLng argument, not from the client's own latlng property.
     */
    fun explore(latLng: LatLng, page: Int, perPage: Int): Single<MemberList>
    /**
     * The search term is a free string; the grid and explore calls above take no such term.
     */
    fun searchUsernames(username: String, page: Int, perPage: Int): Single<MemberList>
    fun searchHashtags(hashtags: String, page: Int, perPage: Int): Single<MemberList>

    /**
     * Filters
     */

    fun setFilter(filter: Filter): Completable
    /**
     * Sends a whole FilterList at once, where setFilter above sends a single Filter.
     */
    fun setFilters(filterList: FilterList): Completable
    /**
     * A property that returns a Single, so reading it gives a request to subscribe to, not the
     * list itself.
     */
    val filters: Single<FilterList>
    /**
     * Clears the filters of one category, named by a string.
     */
    fun clearFiltersCategory(category: String): Completable

    /**
     * Auth
     */

    fun resetPassword(email: String): Completable

    /**
     * Onboarding
     */

    fun createAccount(createAccountRequest: CreateAccountRequest): Completable
    /**
     * Each account setting below is its own call with a Completable result, so a form that changes
     * several fields needs several calls.
     */
    fun setAccountUsername(username: String): Completable
    /**
     * Changing the email also needs the account password.
     */
    fun setAccountEmail(email: String, password: String): Completable
    /**
     * Takes the old password together with the new one.
     */
    fun setAccountPassword(oldPassword: String, newPassword: String): Completable
    fun setAccountPublic(public: Boolean): Completable
    fun setAccountPhone(phone: String): Completable
    fun setEmailOptedOut(isEmailOptedOut: Boolean): Completable
    /**
     * Deleting the account needs the password.
     */
    fun deleteAccount(password: String): Completable
    /**
     * Like filters, a property that returns a Single rather than the data itself.
     */
    val lookupData: Single<LookupList>

    /**
     * Photos
     */

    /**
     * Upload member photo
     *
     * @param photoFile the photo file to upload
     *
     * @return a pair of Single<TempPhotoWrapper> and Flowable<Pair<Long, Long>>: the
     * upload result and the upload progress
     */
    fun uploadPhoto(photoFile: File): Pair<Single<TempPhotoWrapper>, Flowable<Pair<Long, Long>>>

    /**
     * Uploads a profile image
     *
     * @param photoFile the upload file
     * @param pPublic whether the photo is supposed to be public or private
     * @param pProfile the cropped field for the profile image
     * @param pAvatar the cropped field for the avatar
     */
    fun uploadProfilePhoto(
            photoFile: File,
            pPublic: Boolean,
            pProfile: Rect,
            pAvatar: Rect,
            originalWidth: Int,
            originalHeight: Int
    ): Single<ProfilePhotoUploadResult>

    /**
     * updates photo slots
     *
     * @param photoWrappers the list of slots
     */
    fun updatePhotoSlots(photoWrappers: ArrayList<PhotoWrapper>): Completable

    /**
     * change photo mode
     *
     * @param photoId the photos id
     * @param isPublic whether the photo is public
     */
    fun changePhotoMode(photoId: String, isPublic: Boolean): Completable

    /**
     * remove a photo from the list of photos
     *
     * @param photoId the photos ref
     */
    fun removePhoto(photoId: String): Completable


    /**
     * Profile
     */

    /**
     * update the profile
     *
     * @param profileUpdateWrapper the fields to update
     */
    fun updateProfile(profileUpdateWrapper: ProfileSelectiveUpdateWrapper): Single<SessionData.Session>

    /**
     * The three hashtag calls differ only in their input: none, a query string, or none for
     * interest tags.
     */
    fun getPopularHashtags(): Single<HashtagsListWrapper>
    fun getHashtagSuggestions(query: String): Single<HashtagsListWrapper>
    fun getInterestsHashtags(): Single<HashtagsListWrapper>
    /**
     * The member can be looked up by numeric id or, in the next call, by user name; both return
     * the same wrapper.
     */
    fun getFullMember(memberId: Long): Single<FullMemberWrapper>
    fun getFullMemberByUsername(username: String): Single<FullMemberWrapper>
    fun getMatches(memberId: Long, page: Int, perPage: Int): Single<MemberList>
    /**
     * Both specific and specificId are strings, passed through as they are.
     */
    fun getSpecificListMembers(specific: String, specificId: String, page: Int, perPage: Int): Single<MemberList>

    /**
     * Favourites
     */

    fun getOwnFavourites(page: Int, perPage: Int): Single<MemberList>
    /**
     * The favourite, fan and own-favourite lists all use page-number paging and return MemberList.
     */
    fun getFavouritesFan(memberId: Long, page: Int, perPage: Int): Single<MemberList>
    fun getFavourites(memberId: Long, page: Int, perPage: Int): Single<MemberList>
    fun getFans(memberId: Long, page: Int, perPage: Int): Single<MemberList>

    /**
     * Blocked Users
     */

    fun blockUser(memberId: Long?): Completable
    /**
     * blockUser and removeBlock take a nullable id, while unfollowMember and followMember below
     * take a non-null Long.
     */
    fun removeBlock(memberId: Long?): Completable
    /**
     * Takes no id and removes every block at once.
     */
    fun removeAllBlocks(): Completable
    /**
     * Returns a BlockList rather than the MemberList that the other member lists use.
     */
    fun getBlockedUsers(page: Int, perPage: Int): Single<BlockList>

    /**
     * Takes the id inside a MemberIdWrapper instead of a raw Long.
     */
    fun ignoreActivityMember(memberId: MemberIdWrapper): Completable
    fun unfollowMember(memberId: Long): Completable
    /**
     * Following returns a FavouriteResponse, while unfollowing only reports success or failure.
     */
    fun followMember(memberId: Long): Single<FavouriteResponse>
    /**
     * The ReportRequest body carries the report's content.
     */
    fun reportUser(reportRequest: ReportRequest): Completable
    fun addMemberNote(memberNote: MemberNoteWrapper): Completable
    /**
     * Marks one member as read; the next call marks all of them.
     */
    fun markAsRead(memberId: Long): Completable
    fun markAllAsRead(): Completable

    /**
     * The viewed-me list is paged by number, like the grids.
     */
    fun getViewedMe(page: Int, perPage: Int): Single<MemberList>
    /**
     * Sends the viewed profiles as one request body, so several views can go in one call.
     */
    fun sendViewedProfiles(viewedMeRequest: ViewedMeRequest): Completable

    /**
     * Feeds page by tokens; the after token is nullable, so a first page can be asked for without
     * one.
     */
    fun getTimelineFeedAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper>
    /**
     * The before token is non-null, so an older page can only be asked for with a token from an
     * earlier answer.
     */
    fun getTimelineFeedBeforeToken(beforeToken: String, perPage: Int): Single<Activities.Wrapper>
    /**
     * Photo streams use page numbers, unlike the token-paged timelines next to them.
     */
    fun getMemberPhotoStream(memberId: Long, page: Int, perPage: Int): Single<PhotosList>
    fun getMemberPrivatePhotos(memberId: Long, page: Int, perPage: Int): Single<PhotosList>
    fun getMemberTimelineFeedAfterToken(memberId: Long, afterToken: String?, perPage: Int): Single<Activities.Wrapper>
    /**
     * Member timelines page like the own timeline: after may be null, before may not.
     */
    fun getMemberTimelineFeedBeforeToken(memberId: Long, beforeToken: String, perPage: Int): Single<Activities.Wrapper>
    /**
     * The notifications list pages only forward by an after token, which may be null.
     */
    fun getNotificationsAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper>
    /** The live-video tab's notifications, from [afterToken] (null: the newest page). */
    fun getLiveNotificationsAfterToken(afterToken: String?, perPage: Int): Single<Activities.Wrapper>
    /** Deletes a notification; true when the server accepted it. */
    suspend fun deleteNotification(notificationId: String): Boolean
    /** Mutes or unmutes a notification; true when the server accepted it. */
    suspend fun muteNotification(notificationId: String, mute: Boolean): Boolean
    /** Clears all notifications; true when the server accepted it. */
    suspend fun clearNotifications(): Boolean

    /**
     * Deletion takes only the activity id, with no member id.
     */
    fun deleteOwnActivity(activityId: String): Completable
    fun getActivity(activityId: String): Single<Activities.Activity.Wrapper>
    fun reportActivity(activityId: String, reportWrapper: ReportRequest): Completable
    /**
     * Awards are given by a numeric award type id; getAwardsTypes lists the types.
     */
    fun giveAwards(activityId: String, awardTypeId: Int): Completable
    /**
     * Returns the awards of one activity.
     */
    fun getAwards(activityId: String): Single<GetAwardsResponse>
    fun getAwardsTypes(): Single<GetAwardsTypesResponse>



    /**
     * Posting takes a CommentBody and returns the stored comment wrapped.
     */
    fun postComment(activityId: String, body: CommentBody): Single<Comment.CommentWrapper>
    /**
     * Editing takes the new text as a plain String, while editUserVideoComment takes a
     * CommentBody.
     */
    fun editComment(activityId: String, commentId: Long, body: String): Single<Comment.CommentWrapper>
    /**
     * A comment is addressed by its activity id plus its numeric comment id.
     */
    fun likeComment(activityId: String, commentId: Long, liked: ContentLike): Completable
    /**
     * The reason is a ReportRequest, the same type used for reporting users and activities.
     */
    fun reportComment(
            activityId: String,
            commentId: Long,
            reason: ReportRequest
    ): Completable
    fun deleteComment(activityId: String, commentId: Long): Completable
    /**
     * Comment pages need a non-null token in both directions, so the first page has to come from
     * another source, such as the activity itself.
     */
    fun getActivityCommentsBeforeToken(activityId: String, beforeToken: String, perPage: Int): Single<FeedActivityCommentsWrapper>
    fun getActivityCommentsAfterToken(activityId: String, afterToken: String, perPage: Int): Single<FeedActivityCommentsWrapper>
    /**
     * The general form of the react calls: kind and id pick the target as strings, while the calls
     * below each fix the kind.
     */
    fun reactTo(kind: String, id: String, reaction: ContentLike): Completable
    fun reactToActivity(activityId: String, reaction: ContentLike): Completable
    /**
     * The ActivityShare body says where the activity is shared.
     */
    fun shareActivity(activityId: String, share: ActivityShare): Completable


    /**
     * Takes the member id as a String, unlike most member calls, which use Long.
     */
    fun removeUserWaitingForResponse(memberId: String): Completable
    fun getSingleUserVideo(id: Long): Single<UserVideoWrapper>
    /**
     * uvType defaults to null, so callers may leave it out.
     */
    fun getFullUserVideoFeedEntry(feedEntryId: Long, uvType: String? = null): Single<UserVideoFeedEntryWrapper>
    fun getFeedPhotos(page: Int, perPage: Int): Single<FeedPhotoWrapper.FeedPhotoListWrapper>
    /**
     * Same as the overload above, limited to one member's photos.
     */
    fun getFeedPhotos(page: Int, perPage: Int, memberId: Long
    ): Single<FeedPhotoWrapper.FeedPhotoListWrapper>
    /**
     * The rect is the crop and origWidth and origHeight are the source size, as with
     * uploadProfilePhoto.
     */
    fun uploadFeedPhoto(
            photoFile: File,
            rect: Rect,
            origWidth: Int,
            origHeight: Int
    ): Single<FeedPhotoUploadResult>
    /**
     * Every input except isPublic is nullable, so the signature lets a caller leave out the photo,
     * its crop and sizes, or the text.
     */
    fun uploadFeedMoment(
            photoFile: File?,
            rect: Rect?,
            origWidth: Int?,
            origHeight: Int?,
            text: String?,
            isPublic: Boolean
    ): Single<FeedMomentUploadResult>

    /**
     * The campaign is named by a string id, as in getCampaign.
     */
    fun confirmFeedCampaign(campaign: String): Completable
    fun getCampaign(campaignId: String): Single<CampaignWrapper>
    /**
     * Returns the Channel object used for messaging.
     */
    fun getMessagesChannel(): Single<Channel>

    /**
     * The inbox value picks which conversation list is paged.
     */
    fun getConversations(page: Int, perPage: Int, inbox: ChatsInteractor.Companion.Inbox): Single<ConversationList>
    /**
     * memberId is nullable here, but deleteConversation takes a non-null Long. beforeToken is null
     * for the first page (Retrofit then leaves the query out).
     */
    fun getFullConversation(memberId: Long?, beforeToken: String?, perPage: Int): Single<ConversationMessages>
    /**
     * Marks a whole inbox as seen rather than single conversations.
     */
    fun markInboxAsSeen(inbox: ChatsInteractor.Companion.Inbox): Completable
    fun deleteConversation(memberId: Long): Completable

    /**
     * The star projection takes a message with any payload type.
     */
    fun sendMessage(message: Message<*>): Single<MessageResponse>
    /**
     * Read receipts return only success or failure, while sendMessage returns a MessageResponse.
     */
    fun sendReadReceiptMessage(readReceipt: OutgoingReadReceiptMessage): Completable
    /**
     * Deleting needs both the message id and the sender's id, and returns a MessageResponse.
     */
    fun deleteMessage(id: String, senderId: Long): Single<MessageResponse>
    /** The reaction types a message can get (one list, then complete). */
    fun getMessageReactionTypes(): Observable<List<com.rensavik.android.models.net.reactions.MessageReactionType>>
    /**
     * Play Store purchases are sent as a HornetTransactionWrapper, the same type that
     * doPremiumMembershipTransaction takes.
     */
    fun doPlaystoreTransaction(transaction: HornetTransactionWrapper): Completable
    /**
     * Both methods are named by strings.
     */
    fun switchVerificationMethod(from: String, to: String): Completable
    /**
     * Video calls use suspend functions that return the commons Response wrapper instead of Rx
     * types, so callers check the result inside a coroutine.
     */
    suspend fun acceptVideoCall(callId: Long): com.rensavik.commons.net.Response<com.rensavik.android.models.net.video_chat.VideoCall>
    suspend fun endVideoCall(callId: Long): com.rensavik.commons.net.Response<Unit>
    /** The reactions to a message (its conversation is the one with [participantId]). */
    fun getMessageReactions(messageId: String, participantId: String): Single<List<com.rensavik.android.models.net.reactions.MessageReaction>>
    /** Removes the own reaction of that type from a message of the conversation with [participantId]. */
    fun removeMessageReaction(messageId: String, messageReactionTypeId: Long, participantId: Long): Completable


    /**
     * Photo permissions are paged by number.
     */
    fun getPhotoPermissions(page: Int, perPage: Int): Single<PhotoPermissionList>
    /**
     * Revokes every permission in one call.
     */
    fun revokeAllPhotoPermissions(): Completable


    /**
     * Wallet related
     */
    fun walletBalance(): Single<WalletBalance.WalletBalanceWrapper>
    /**
     * Transactions are filtered by a status string and paged by number.
     */
    fun walletTransactions(status: String, page: Int, perPage: Int): Single<WalletTransactionsList>
    /**
     * Fetches by a Long id, while declineTransaction and confirmTransaction take the id as a
     * String.
     */
    fun walletTransaction(txId: Long): Single<WalletTransactionsList.WalletTransactionWrapper>
    fun declineTransaction(txId: String): Single<WalletTransactionsList.WalletTransactionWrapper>
    /**
     * Confirmation carries the wallet transaction object with the id.
     */
    fun confirmTransaction(txId: String, ostTransaction: OstWalletTransaction.OstWalletTransactionWrapper): Single<WalletTransactionsList.WalletTransactionWrapper>
    fun walletPassphrase(): Single<WalletPassphrase.WalletPassphraseWrapper>
    /**
     * Returns the registered device wrapper as the server answers it.
     */
    fun walletRegisterDevice(deviceWrapper: WalletDevice.WalletDeviceWrapper): Single<WalletDevice.WalletDeviceWrapper>
    fun recoverDevice(): Single<WalletDevice.WalletDeviceWrapper>
    fun walletLogin(): Single<WalletSessionData.WalletSessionWrapper>
    /**
     * Ledger entries page by a before token that may be null, unlike the numbered wallet
     * transaction list.
     */
    fun walletLedgerTransaction(before: String?, perPage: Int): Single<LedgerTransaction.LedgerWrapper>

    /**
     * Calls related
     */
    fun getSsoTokens(destination: String = "", token: String = ""): Single<SsoTokensResponse>

    /**
     * Do transaction
     */
    fun doPremiumMembershipTransaction(hornetTransactionWrapper: HornetTransactionWrapper): Completable
    /**
     * Takes only a product id, where the call above takes a full transaction wrapper.
     */
    fun doBranchRedeemPremiumMembershipTransaction(productId: String): Completable

    /**
     * get premium products
     */
    fun getPremiumMemberships(): Single<ArrayList<Subscription>>
    /**
     * Lists the same Subscription type as getPremiumMemberships.
     */
    fun getBranchRedeemablePremiumMemberships(): Single<ArrayList<Subscription>>
    /**
     * Returns nothing, so callers cannot observe whether the activation worked.
     */
    fun activatePremium()

    /**
     * Others
     */
    fun getMemberForDynamicGrid(dynamicGrid: String, page: Int, perPage: Int): Single<MemberList>
    /**
     * The page here is a nullable String, while getMemberForDynamicGrid pages by Int.
     */
    fun getDynamicFeed(feedType: String, page: String?, perPage: Int): Single<Activities.Wrapper>



    /**
     * Authentication stuff
     */

    fun isLoginNeededForSession(): Boolean
    /**
     * A synchronous check, unlike the Rx calls around it.
     */
    fun login(sessionRequest: SessionRequest, context: Context): Single<SessionData>
    /**
     * SMS verification is resent and verified as two separate calls.
     */
    fun smsVerificationResend(): Completable
    fun smsVerificationVerify(code: String): Completable
    fun resendEmailVerification(): Completable
    /**
     * Ends the session with a Completable result.
     */
    fun endSession(): Completable


    /**
     * Returns the Retrofit Response itself, so the caller checks the HTTP status rather than
     * relying on the Single failing.
     */
    fun sendGCMToken(gcmToken: DeviceToken): Single<Response<Void>>
    /**
     * Returns nothing, so a failed update cannot be observed by the caller.
     */
    fun updateLocation(location: Location)

    /** life service data */
    fun getDiscover(): Single<DiscoverResponse>

    /**
     * Events, places and stories are each fetched by id and reacted to with a ContentLike body.
     */
    fun getEventById(eventId: String): Single<Event.Wrapper>
    fun reactToEvent(eventId: String, reaction: ContentLike): Completable

    fun getPlaceById(placeId: String): Single<Place.Wrapper>
    fun reactToPlace(placeId: String, reaction: ContentLike): Completable

    /**
     * A story can be fetched by its Long id or by its slug.
     */
    fun getStoryById(storyId: Long): Single<Story.Wrapper>
    fun getStoryBySlug(slug: String): Single<Story.Wrapper>
    fun reactToStory(storyId: Long, reaction: ContentLike): Completable
    /**
     * Records a view of a story with only success or failure as the result.
     */
    fun trackStoryView(storyId: Long): Completable
    fun shareStory(storyId: Long, shareTo: StoryShare): Completable
    /**
     * Stories are filtered by a media flavour string and paged by number.
     */
    fun discoverStories(mediaFlavour: String, page: Int, perPage: Int): Single<Stories.Wrapper>
    fun discoverEvents(page: Int, perPage: Int): Single<EventsWrapper>
    fun discoverPlaces(page: Int, perPage: Int): Single<PlacesWrapper>

    /**
     * Points, badge progress, totals and streak are each one Single without paging.
     */
    fun getHornetPoints(): Single<HornetPointsResponse>
    fun getHornetBadgeProgress(): Single<HornetBadgeProgressResponse>
    fun getUserTotals(): Single<Totals>
    fun getHoneyStreak(): Single<GetHoneyStreakResponse>

    /**
     * Returns the stickers as an ArrayList.
     */
    fun getStickers(): Single<ArrayList<Sticker>>
    fun getGemBalance(): Single<CurrencyAccount>
    fun getGemAccount(): Single<CurrencyAccount>
    fun getGemProducts(): Single<ArrayList<Honey>>
    /**
     * A property named like a method that returns a Single, like getPublicIp below.
     */
    val getLocationInfo: Single<LocationInfo>
    /**
     * Takes a list of Long product ids in one request.
     */
    fun getHoneyShopProducts(gemProductIDs: List<Long>): Single<HoneyShopProductsWrapper>
    val getPublicIp: Single<PublicIp>
    /**
     * Buys one product by its Long id.
     */
    fun purchaseHoneyShopProduct(gemProductID: Long): Single<HoneyShopPurchaseWrapper>

    //Feedback
    fun sendFeedback(request: FeedbackRequest): Completable

    /**
     * Gem transactions are paged by number.
     */
    fun getGemTransactions(page: Int, perPage: Int): Single<CurrencyAccountWrapper>

    /**
     * Video comments are addressed by an activity id and a numeric comment id, like feed comments.
     */
    fun reportUserVideoComment(activityId: String, commentId: Long, reportRequest: ReportRequest): Completable
    fun editUserVideoComment(activityId: String, commentId: Long, body: CommentBody): Single<Comment.CommentWrapper>
    fun likeUserVideoComment(activityId: String, commentId: Long, liked: ContentLike): Completable
    /**
     * The report reason is an Int code with a free-text detail, not a ReportRequest.
     */
    fun reportUserVideo(userVideoId: Long, reportReason: Int, reportDetail: String): Completable
    /**
     * Both directions need a non-null token.
     */
    fun getUserVideoCommentsBeforeToken(videoId: String, token: String, perPage: Int): Single<UserVideoCommentsWrapper>
    fun getUserVideoCommentsAfterToken(videoId: String, token: String, perPage: Int): Single<UserVideoCommentsWrapper>
    fun giveUserVideoAward(videoId: String, awardTypeId: Int): Completable
    /**
     * Awards on a video are paged by number.
     */
    fun getUserVideoAwardsList(videoId: String, page: Int, perPage: Int): Single<UserAwardsList>
    fun postUserVideoComment(videoId: String, body: CommentBody): Single<Comment.CommentWrapper>
    fun deleteUserVideoComment(activityId: String, commentId: Long): Completable
    fun deleteSingleUserVideo(id: Long): Completable
    /**
     * One call covers both liking and unliking, chosen by like.
     */
    fun likeUserVideo(id: Long, like: Boolean): Completable
    /**
     * Sends a list of Long view values for one video id.
     */
    fun userVideoViewed(videoId: String, videoViews: List<Long>): Completable
    fun createUserVideo(
            userVideoUpload: UserVideoUpload
    ): Single<UserVideoWrapper>

    fun getUserVideos(page: Int, perPage: Int): Single<UserVideosWrapper>
    /**
     * The token is nullable, so the first page can be asked for without one.
     */
    fun getUserVideoFeedEntries(token: String?, perPage: Int): Single<UserVideoFeedEntriesWrapper>

    /**
     * giveLike picks between adding and removing the like.
     */
    fun likeAward(
            awardId: String,
            giveLike: Boolean
    ): Completable

    /** Lifts the video-call block on [memberId]; Response.Success when the server accepted it. */
    suspend fun unblockVideoCall(memberId: Long): com.rensavik.commons.net.Response<Unit>

    /** Sends the fraud-check SDK's result (Base64) to the server; inProgress while the check still runs. */
    fun fraudCheck(data: String, inProgress: Boolean): io.reactivex.rxjava3.core.Completable
}
