/*
 * Declares the app's HTTP calls as annotated methods on one Retrofit interface. Retrofit builds
 * the implementation at runtime, so no method has a body: the annotation gives the verb and
 * relative path, and the arguments fill path segments, query parameters and the request body. The
 * return type picks how a call is run and how failures arrive. Completable and Single of a model,
 * and suspend functions returning a bare model, turn a non-2xx status into an error, while methods
 * returning retrofit2.Response hand every status back as a value. Several methods share a path and
 * differ only in verb, query name or body type. The nested FraudCheckRequest is the one request
 * model declared here.
 */
package com.rensavik.android.net

import com.rensavik.android.features.awards.get_awards.GetAwardsResponse
import com.rensavik.android.features.awards.get_awards.GetAwardsTypesResponse
import com.rensavik.android.features.awards.get_awards.UserAwardsList
import com.rensavik.android.features.awards.give_award.GiveAwardRequest
import com.rensavik.android.features.honey_streak.GetHoneyStreakResponse
import com.rensavik.android.models.net.BlockList
import com.rensavik.android.models.net.DeviceToken
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.models.net.MemberIdWrapper
import com.rensavik.android.models.net.PhotoPermissionList
import com.rensavik.android.models.net.auth.AttestationWrapper
import com.rensavik.android.models.net.conversation.Channel
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.conversation.OutgoingReadReceiptMessage
import com.rensavik.android.models.net.filters.FilterWrapper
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
import com.rensavik.android.models.net.request.AddFavouriteRequest
import com.rensavik.android.models.net.request.AdhocCampaignPostBackRequest
import com.rensavik.android.models.net.request.BlockRequest
import com.rensavik.android.models.net.request.BranchTransactionRequest
import com.rensavik.android.models.net.request.CaptchaResponse
import com.rensavik.android.models.net.request.CommentWrapper
import com.rensavik.android.models.net.request.ContentLikeWrapper
import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.models.net.request.FeedbackRequest
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.request.MemberNoteWrapper
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.request.SmsVerifyRequest
import com.rensavik.android.models.net.request.SsoTokensRequest
import com.rensavik.android.models.net.request.UpdatePhotoIndexRequest
import com.rensavik.android.models.net.request.UpdatePhotoModeRequest
import com.rensavik.android.models.net.request.UserVideoCommentWrapper
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.models.net.request.profile.AccountSetEmailOptedOutWrapper
import com.rensavik.android.models.net.request.profile.AccountSetEmailWrapper
import com.rensavik.android.models.net.request.profile.AccountSetPasswordWrapper
import com.rensavik.android.models.net.request.profile.AccountSetPhoneRequest
import com.rensavik.android.models.net.request.profile.AccountSetPublicWrapper
import com.rensavik.android.models.net.request.profile.AccountSetUsernameWrapper
import com.rensavik.android.models.net.request.profile.DeleteAccountRequest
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
import com.rensavik.android.models.net.response.PaygaytePaywall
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
import com.rensavik.android.models.net.video_chat.DirectVideoCallBlockList
import com.rensavik.android.models.net.video_chat.DirectVideoCallBlockWrapper
import com.rensavik.android.models.net.video_chat.VideoCall
import com.rensavik.android.models.net.video_chat.VideoCallBlockRequest
import com.rensavik.android.models.net.video_chat.VideoCallRequest
import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.Response
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's REST API (v3). Paths are relative to the base URL that [HornetApiClientImpl] builds
 * the service with ([com.rensavik.android.features.api.ApiHosts.baseUrl]). Member and other
 * 64-bit ids go into paths as unsigned decimal strings. It also carries the feature modules'
 * endpoint groups, so the one service instance is what their repositories are given.
 */
interface HornetApiService : ApiService,
    com.rensavik.feature.settings.data.SettingsApiService,
    com.rensavik.feature.chat.data.ChatApiService,
    com.rensavik.feature.discover.data.DiscoverApiService,
    com.rensavik.feature.purchases.data.BoostApiService,
    com.rensavik.commons.feature.banners.data.BannerApiService {

    /* Session */

    @POST("session")
    fun login(@Body sessionRequest: SessionRequest): Single<SessionData>

    /**
     * A Completable ignores any response body and completes on a 2xx status. Retrofit's RxJava
     * adapter turns any other status into an HttpException error, and a network failure into an
     * IOException error.
     */
    @DELETE("session")
    fun endSession(): Completable

    /**
     * Uses the same path as login, but as a GET with no body, so it reads the current session
     * instead of creating one. Both calls decode into SessionData.
     */
    @GET("session")
    fun getSession(): Single<SessionData>

    @GET("session/totals")
    fun getUserTotals(): Single<Totals>

    /**
     * Takes the same AttestationWrapper body as postGooglePlayIntegrity, but posts it to
     * session/attestation and reports through a Completable instead of a suspend Response.
     */
    @POST("session/attestation")
    fun setAttestation(@Body attestation: AttestationWrapper): Completable

    @POST("session/captcha")
    fun verifyCaptcha(@Body captcha: CaptchaResponse): Completable

    /**
     * SsoTokensResponse has no import, so it must resolve from this package,
     * com.rensavik.android.net.
     */
    @POST("session/sso_tokens")
    fun getSsoTokens(@Body request: SsoTokensRequest): Single<SsoTokensResponse>

    /**
     * Wrapping the body type as retrofit2.Response<Void> makes the Single succeed on any HTTP
     * status, so the caller has to read code() or isSuccessful itself. The Void body is never
     * decoded.
     */
    @POST("devices")
    fun sendGCMToken(@Body token: DeviceToken): Single<retrofit2.Response<Void>>

    /* Account */

    @POST("account")
    fun createAccount(@Body request: CreateAccountRequest): Completable

    /**
     * Six setters PUT to the same account path and differ only in their body wrapper. Which fields
     * reach the server depends only on how the converter serializes the wrapper that was passed.
     */
    @PUT("account")
    fun setAccountUsername(@Body wrapper: AccountSetUsernameWrapper): Completable

    @PUT("account")
    fun setAccountEmail(@Body wrapper: AccountSetEmailWrapper): Completable

    @PUT("account")
    fun setAccountPassword(@Body wrapper: AccountSetPasswordWrapper): Completable

    @PUT("account")
    fun setAccountPublic(@Body wrapper: AccountSetPublicWrapper): Completable

    /**
     * Unlike its neighbours, this setter's body type is a Request class, not a Wrapper. It is
     * still sent as the whole PUT body to account.
     */
    @PUT("account")
    fun setAccountPhone(@Body wrapper: AccountSetPhoneRequest): Completable

    @PUT("account")
    fun setEmailOptedOut(@Body wrapper: AccountSetEmailOptedOutWrapper): Completable

    @HTTP(method = "DELETE", path = "account", hasBody = true)
    fun deleteAccount(@Body request: DeleteAccountRequest): Completable

    /**
     * The address goes as a query parameter, not in a body, so it appears in the request URL with
     * Retrofit's query encoding applied.
     */
    @POST("account/password_reset")
    fun resetPassword(@Query("email") email: String): Completable

    @POST("account/sms_verification/resend")
    fun smsVerificationResend(): Completable

    /**
     * Only this step of SMS verification carries a body. The resend call before it posts with no
     * body at all.
     */
    @POST("account/sms_verification/verify")
    fun smsVerificationVerify(@Body request: SmsVerifyRequest): Completable

    @POST("account/email_verification/resend")
    fun resendEmailVerification(): Completable

    @GET("lookups")
    fun getLookupData(): Single<LookupList>

    /* Members */

    @GET("members/recommendations")
    fun getSuggested(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /**
     * In every page/per_page call here, Retrofit writes each Int with toString, so page 2 of 30
     * becomes ?page=2&per_page=30. Neither value is checked on the client.
     */
    @GET("members/follow_candidates")
    fun getFollowCandidates(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("members/near")
    fun getNearby(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("members/recent")
    fun getRecent(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /**
     * Retrofit writes each Double with toString, so latitude 52.37 is sent as lat=52.37. The four
     * arguments can be given in any order because each is named by its annotation.
     */
    @GET("members/explore")
    fun explore(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Single<MemberList>

    /**
     * searchUsernames and searchHashtags share the members/search path. They differ only in
     * whether the term goes under the username or the hashtags query name.
     */
    @GET("members/search")
    fun searchUsernames(@Query("username") username: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("members/search")
    fun searchHashtags(@Query("hashtags") hashtags: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /**
     * members/viewed_me is read with GET here and written with POST in sendViewedProfiles below.
     * The two calls share a path but not a verb.
     */
    @GET("members/viewed_me")
    fun getViewedMe(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @POST("members/viewed_me")
    fun sendViewedProfiles(@Body request: ViewedMeRequest): Completable

    /**
     * memberId fills the {id} segment and Retrofit percent-encodes it, so a value containing "/"
     * would stay one segment as %2F instead of adding a path level.
     */
    @GET("members/{id}")
    fun getFullMember(@Path("id") memberId: String): Single<FullMemberWrapper>

    /**
     * Uses the same members/{…} template as getFullMember. The extra by query is what separates a
     * username lookup. Kotlin fills in the default "username" at the call site before Retrofit
     * sees the call, so by=username is sent unless the caller passes another value.
     */
    @GET("members/{username}")
    fun getFullMemberByUsername(@Path("username") username: String, @Query("by") by: String = "username"): Single<FullMemberWrapper>

    @GET("members/{id}/matches")
    fun getMatches(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /**
     * Reads another member's favourites through the id in the path. The caller's own list comes
     * from getOwnFavourites, which uses the top-level favourites path with no id.
     */
    @GET("members/{id}/favourites")
    fun getFavourites(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("members/{id}/followers")
    fun getFans(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("members/{id}/favourite_fans")
    fun getFavouritesFan(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    @GET("favourites")
    fun getOwnFavourites(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /**
     * Both segments are encoded as ordinary path parameters, so specific must be a single segment.
     * The URL is specific/id/members with each value percent-encoded.
     */
    @GET("{specific}/{id}/members")
    fun getSpecificListMembers(
        @Path("specific") specific: String,
        @Path("id") specificId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Single<MemberList>

    /**
     * encoded = true makes Retrofit insert grid as it stands, so a value such as "a/b" becomes
     * grids/a/b rather than grids/a%2Fb. The caller must escape any reserved characters itself.
     */
    @GET("grids/{grid}")
    fun getMemberForDynamicGrid(@Path("grid", encoded = true) grid: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<MemberList>

    /** A member list by its path (for example `members/near`) and extra queries. */
    @GET("{path}")
    suspend fun getMembers(
        @Path("path", encoded = true) path: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @QueryMap queries: Map<String, String>,
    ): Response<MemberList>

    /**
     * A follow is a POST to favourites that returns a FavouriteResponse. The matching unfollow
     * below is a DELETE on favourites/{id}, with the member id in the path.
     */
    @POST("favourites")
    fun followMember(@Body request: AddFavouriteRequest): Single<FavouriteResponse>

    @DELETE("favourites/{id}")
    fun unfollowMember(@Path("id") memberId: String): Completable

    /**
     * Wraps the id in a MemberIdWrapper body instead of putting it in the path, unlike most member
     * calls here.
     */
    @POST("activities/ignored_members")
    fun ignoreActivityMember(@Body memberId: MemberIdWrapper): Completable

    @POST("reports")
    fun reportUser(@Body report: ReportRequest): Completable

    @POST("member_notes")
    fun addMemberNote(@Body note: MemberNoteWrapper): Completable

    @DELETE("waiting_for_response/{id}")
    fun removeUserWaitingForResponse(@Path("id") memberId: String): Completable

    /* Blocks */

    @POST("blocks")
    fun blockUser(@Body request: BlockRequest): Completable

    /**
     * Lifts one block by member id. removeAllBlocks below uses the fixed segment destroy_all under
     * the same blocks prefix.
     */
    @DELETE("blocks/{id}")
    fun removeBlock(@Path("id") memberId: String): Completable

    @DELETE("blocks/destroy_all")
    fun removeAllBlocks(): Completable

    /**
     * The same GET blocks is declared twice. This Rx form emits a BlockList or an error.
     */
    @GET("blocks")
    fun getBlockedUsers(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<BlockList>

    /**
     * This suspend form returns the BlockList directly. Retrofit throws HttpException on a non-2xx
     * status, so the caller needs a try/catch instead of checking a Response.
     */
    @GET("blocks")
    suspend fun getBlockedUsersSuspend(@Query("page") page: Int, @Query("per_page") perPage: Int): BlockList

    /* Filters */

    @GET("filters")
    fun getFilters(): Single<FilterList>

    /**
     * setFilters replaces the whole filter list in one PUT. setFilter and clearFiltersCategory
     * below address a single category by path.
     */
    @PUT("filters")
    fun setFilters(@Body filterList: FilterList): Completable

    /**
     * category fills the path and the FilterWrapper is the body, so one call changes exactly one
     * category.
     */
    @PUT("filters/{category}")
    fun setFilter(@Path("category") category: String, @Body filter: FilterWrapper): Completable

    @DELETE("filters/{category}")
    fun clearFiltersCategory(@Path("category") category: String): Completable

    /* Photos and profile */

    @POST("photos/temp")
    fun uploadPhoto(@Body body: RequestBody): Single<TempPhotoWrapper>

    /**
     * A RequestBody argument bypasses the JSON converter and is sent as given. The caller
     * therefore builds the content type and payload itself, for example a multipart body.
     * uploadPhoto, uploadFeedPhoto and uploadFeedMoment work the same way.
     */
    @POST("photos")
    fun uploadProfilePhoto(@Body body: RequestBody): Single<ProfilePhotoUploadResult>

    /**
     * Sends the new slot order as an UpdatePhotoIndexRequest body to a fixed path. No photo id
     * goes in the URL.
     */
    @PUT("photos/slots")
    fun updatePhotoSlots(@Body request: UpdatePhotoIndexRequest): Completable

    /**
     * Only the nested UpdatePhotoModeRequest.Wrapper type is accepted as the body, not
     * UpdatePhotoModeRequest itself.
     */
    @PUT("photos/{id}")
    fun changePhotoMode(@Path("id") photoId: String, @Body request: UpdatePhotoModeRequest.Wrapper): Completable

    @DELETE("photos/{id}")
    fun removePhoto(@Path("id") photoId: String): Completable

    /**
     * updateProfileNew later in the interface PUTs the same wrapper to the same path as a suspend
     * call. This Rx form emits the returned SessionData or an error.
     */
    @PUT("profile")
    fun updateProfile(@Body wrapper: ProfileSelectiveUpdateWrapper): Single<SessionData>

    /**
     * Public and private photos of a member share one response type and differ only in the last
     * path segment.
     */
    @GET("members/{id}/photos")
    fun getMemberPhotoStream(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<PhotosList>

    @GET("members/{id}/private_photos")
    fun getMemberPrivatePhotos(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<PhotosList>

    /**
     * Lists the grants of access to private photos, paged. The destroy_all call below revokes all
     * of them at once.
     */
    @GET("permissions/private_photo_access")
    fun getPhotoPermissions(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<PhotoPermissionList>

    @DELETE("permissions/private_photo_access/destroy_all")
    fun revokeAllPhotoPermissions(): Completable

    /* Hashtags */

    @GET("hashtags/popular")
    fun getPopularHashtags(): Single<HashtagsListWrapper>

    /**
     * q is a query value, so Retrofit percent-encodes it. An empty string is still sent, as q=
     * with no value, because only null is left out.
     */
    @GET("hashtags/suggestions")
    fun getHashtagSuggestions(@Query("q") query: String): Single<HashtagsListWrapper>

    @GET("hashtags/interests")
    fun getInterestsHashtags(): Single<HashtagsListWrapper>

    /* Feeds and activities */

    @GET("feeds/timeline")
    fun getTimelineFeedAfterToken(@Query("after") token: String?, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * The before variant takes a non-null token, while the after variant above accepts null. With
     * null, Retrofit leaves the after parameter out of the URL entirely.
     */
    @GET("feeds/timeline")
    fun getTimelineFeedBeforeToken(@Query("before") token: String, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * Same paging pair as the timeline, but for one member's feed under feeds/{id}.
     */
    @GET("feeds/{id}")
    fun getMemberTimelineFeedAfterToken(@Path("id") memberId: String, @Query("after") token: String?, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * As with the timeline, only the after form may omit its token. This before form always sends
     * one.
     */
    @GET("feeds/{id}")
    fun getMemberTimelineFeedBeforeToken(@Path("id") memberId: String, @Query("before") token: String, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * A null token leaves out the after parameter, just as in the timeline calls above.
     */
    @GET("feeds/notifications")
    fun getNotificationsAfterToken(@Query("after") token: String?, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /** The live-video tab's notifications, paged like feeds/notifications (path guessed). */
    @GET("feeds/live_notifications")
    fun getLiveNotificationsAfterToken(@Query("after") token: String?, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * Returning retrofit2.Response<Unit> means an HTTP error does not throw. The caller must check
     * isSuccessful, and only network or I/O failures are thrown.
     */
    @DELETE("feeds/notifications/{id}")
    suspend fun deleteNotification(@Path("id") notificationId: String): retrofit2.Response<Unit>

    /** Sets a notification's mute state; body {"muted": true|false}. */
    @PUT("feeds/notifications/{id}")
    suspend fun updateNotificationMute(@Path("id") notificationId: String, @Body body: Map<String, Boolean>): retrofit2.Response<Unit>

    /** Clears the whole notifications list. */
    @DELETE("feeds/notifications")
    suspend fun clearNotifications(): retrofit2.Response<Unit>

    /**
     * feedType is inserted unencoded, so it may span several path segments. page is a nullable
     * String rather than an Int, and null drops the parameter.
     */
    @GET("feeds/dynamic/{type}")
    fun getDynamicFeed(@Path("type", encoded = true) feedType: String, @Query("page") page: String?, @Query("per_page") perPage: Int): Single<Activities.Wrapper>

    /**
     * The result is the nested Activities.Activity.Wrapper, not the list wrapper that the feed
     * calls return.
     */
    @GET("activities/{id}")
    fun getActivity(@Path("id") activityId: String): Single<Activities.Activity.Wrapper>

    @DELETE("activities/{id}")
    fun deleteOwnActivity(@Path("id") activityId: String): Completable

    /**
     * Reuses the ReportRequest body that is also used for users, comments and user videos, and
     * posts it under the activity's own path.
     */
    @POST("activities/{id}/report")
    fun reportActivity(@Path("id") activityId: String, @Body report: ReportRequest): Completable

    @POST("activities/{id}/share")
    fun shareActivity(@Path("id") activityId: String, @Body share: ActivityShare): Completable

    /**
     * Posting awards and reading them share the activities/{id}/awards path. The user-video calls
     * mirror this pair under user_videos/{id}/awards.
     */
    @POST("activities/{id}/awards")
    fun giveAwards(@Path("id") activityId: String, @Body request: GiveAwardRequest): Completable

    @GET("activities/{id}/awards")
    fun getAwards(@Path("id") activityId: String): Single<GetAwardsResponse>

    /**
     * Fetches the award type catalogue. It takes no id or paging, unlike the per-activity award
     * calls.
     */
    @GET("awards/types")
    fun getAwardsTypes(): Single<GetAwardsTypesResponse>

    /**
     * Likes on awards, comments and user videos all send a ContentLikeWrapper body with PUT.
     * reactTo below sends the same wrapper to a path chosen by the caller.
     */
    @PUT("awards/{id}/like")
    fun likeAward(@Path("id") awardId: String, @Body like: ContentLikeWrapper): Completable

    /**
     * Both kind and id are percent-encoded path segments, so kind must name a single segment. The
     * request goes to kind/id/reaction with the like wrapper as the body.
     */
    @PUT("{kind}/{id}/reaction")
    fun reactTo(@Path("kind") kind: String, @Path("id") id: String, @Body reaction: ContentLikeWrapper): Completable

    /**
     * Returns the stored comment as Comment.CommentWrapper. editComment below returns the same
     * type.
     */
    @POST("activities/{id}/comments")
    fun postComment(@Path("id") activityId: String, @Body comment: CommentWrapper): Single<Comment.CommentWrapper>

    /**
     * The activity id is a String but commentId is a Long. Retrofit writes the Long with toString,
     * so 42 gives .../comments/42.
     */
    @PUT("activities/{id}/comments/{comment_id}")
    fun editComment(@Path("id") activityId: String, @Path("comment_id") commentId: Long, @Body comment: CommentWrapper): Single<Comment.CommentWrapper>

    @PUT("activities/{id}/comments/{comment_id}/like")
    fun likeComment(@Path("id") activityId: String, @Path("comment_id") commentId: Long, @Body like: ContentLikeWrapper): Completable

    @POST("activities/{id}/comments/{comment_id}/report")
    fun reportComment(@Path("id") activityId: String, @Path("comment_id") commentId: Long, @Body report: ReportRequest): Completable

    @DELETE("activities/{id}/comments/{comment_id}")
    fun deleteComment(@Path("id") activityId: String, @Path("comment_id") commentId: Long): Completable

    /**
     * Both comment paging directions take a non-null token. Unlike the feed's after call, neither
     * can leave its token out.
     */
    @GET("activities/{id}/comments")
    fun getActivityCommentsBeforeToken(@Path("id") activityId: String, @Query("before") token: String, @Query("per_page") perPage: Int): Single<FeedActivityCommentsWrapper>

    @GET("activities/{id}/comments")
    fun getActivityCommentsAfterToken(@Path("id") activityId: String, @Query("after") token: String, @Query("per_page") perPage: Int): Single<FeedActivityCommentsWrapper>

    /**
     * getFeedPhotos is overloaded. This form reads top-level feed_photos, and the next one adds a
     * member id path.
     */
    @GET("feed_photos")
    fun getFeedPhotos(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<FeedPhotoWrapper.FeedPhotoListWrapper>

    @GET("members/{id}/feed_photos")
    fun getFeedPhotos(@Path("id") memberId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<FeedPhotoWrapper.FeedPhotoListWrapper>

    @POST("feed_photos")
    fun uploadFeedPhoto(@Body body: RequestBody): Single<FeedPhotoUploadResult>

    /**
     * Moments go to their own path and decode into FeedMomentUploadResult, but are built from a
     * raw RequestBody like feed photos.
     */
    @POST("moments")
    fun uploadFeedMoment(@Body body: RequestBody): Single<FeedMomentUploadResult>

    /**
     * The campaign value fills a path segment under feeds/campaigns, while getCampaign below reads
     * campaigns/{id} at the top level.
     */
    @POST("feeds/campaigns/{campaign}/confirm")
    fun confirmFeedCampaign(@Path("campaign") campaign: String): Completable

    @GET("campaigns/{id}")
    fun getCampaign(@Path("id") campaignId: String): Single<CampaignWrapper>

    @POST("adhoc_campaign_postbacks")
    fun postAdHocCampaignPostBack(@Body request: AdhocCampaignPostBackRequest): Completable

    /* Messages */

    @GET("messages/channel")
    fun getMessagesChannel(): Single<Channel>

    /**
     * inbox is a required String query. The same name selects the inbox in markInboxAsSeen.
     */
    @GET("messages/conversations")
    fun getConversations(@Query("page") page: Int, @Query("per_page") perPage: Int, @Query("inbox") inbox: String): Single<ConversationList>

    /**
     * The path id is a member id, so a conversation is addressed by the other participant. A null
     * beforeToken omits the before parameter.
     */
    @GET("messages/conversations/{id}")
    fun getFullConversation(@Path("id") memberId: String, @Query("before") beforeToken: String?, @Query("per_page") perPage: Int): Single<ConversationMessages>

    /**
     * A PUT with no body. The inbox travels only as a query parameter.
     */
    @PUT("messages/conversations/seen")
    fun markInboxAsSeen(@Query("inbox") inbox: String): Completable

    @DELETE("messages/conversations/{id}")
    fun deleteConversation(@Path("id") memberId: String): Completable

    /**
     * Marks a single conversation by member id. markAllAsRead below uses the fixed read segment
     * instead of an id.
     */
    @PUT("messages/conversations/{id}/read")
    fun markAsRead(@Path("id") memberId: String): Completable

    @PUT("messages/conversations/read")
    fun markAllAsRead(): Completable

    /**
     * The reply is decoded into MessageResponse. deleteMessage below returns the same type.
     */
    @POST("messages")
    fun sendMessage(@Body message: MessageWrapper): Single<MessageResponse>

    @POST("messages/read_receipts")
    fun sendReadReceiptMessage(@Body readReceipt: OutgoingReadReceiptMessage): Completable

    /**
     * A DELETE that also carries sender_id as a query parameter and returns a MessageResponse
     * body, so the Single emits decoded data rather than just completing.
     */
    @DELETE("messages/{id}")
    fun deleteMessage(@Path("id") id: String, @Query("sender_id") senderId: String): Single<MessageResponse>

    /** The reaction types a chat message can get. */
    @GET("message_reaction_types")
    fun getMessageReactionTypes(): Single<com.rensavik.android.models.net.reactions.MessageReactionTypesContainer>

    /** The reactions to one message of the conversation with that participant. */
    @GET("messages/{id}/reactions")
    fun getMessageReactions(
        @Path("id") messageId: String,
        @Query("participant_id") participantId: String
    ): Single<com.rensavik.android.models.net.reactions.MessageReactionsWrapper>

    /** Removes the own reaction of that type from the message (signed body). */
    @HTTP(method = "DELETE", path = "messages/{id}/reactions", hasBody = true)
    fun removeMessageReaction(
        @Path("id") messageId: String,
        @Body reaction: com.rensavik.android.models.net.reactions.MessageReactionAction.MessageReactionWrapper
    ): Completable

    /* Wallet */

    @GET("wallet/balance")
    fun walletBalance(): Single<WalletBalance.WalletBalanceWrapper>

    /**
     * status is a required String query sent with the page parameters. Retrofit encodes but does
     * not check it.
     */
    @GET("wallet/transactions")
    fun walletTransactions(@Query("status") status: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<WalletTransactionsList>

    @GET("wallet/transactions/{id}")
    fun walletTransaction(@Path("id") txId: String): Single<WalletTransactionsList.WalletTransactionWrapper>

    /**
     * Declining and confirming both PUT to sub-paths of one transaction and return its wrapper.
     * Only confirm sends a body.
     */
    @PUT("wallet/transactions/{id}/decline")
    fun declineTransaction(@Path("id") txId: String): Single<WalletTransactionsList.WalletTransactionWrapper>

    /**
     * The OstWalletTransaction wrapper is the PUT body, and txId fills the path.
     */
    @PUT("wallet/transactions/{id}/confirm")
    fun confirmTransaction(@Path("id") txId: String, @Body ostTransaction: OstWalletTransaction.OstWalletTransactionWrapper): Single<WalletTransactionsList.WalletTransactionWrapper>

    @GET("wallet/passphrase")
    fun walletPassphrase(): Single<WalletPassphrase.WalletPassphraseWrapper>

    /**
     * Registers a device and gets back the same WalletDevice.WalletDeviceWrapper type that
     * recoverDevice returns.
     */
    @POST("wallet/devices")
    fun walletRegisterDevice(@Body device: WalletDevice.WalletDeviceWrapper): Single<WalletDevice.WalletDeviceWrapper>

    @POST("wallet/devices/recover")
    fun recoverDevice(): Single<WalletDevice.WalletDeviceWrapper>

    /**
     * A bodiless POST whose reply is a WalletSessionData wrapper, separate from the main session
     * call.
     */
    @POST("wallet/session")
    fun walletLogin(): Single<WalletSessionData.WalletSessionWrapper>

    /**
     * A null before omits the parameter, as in the other nullable token calls.
     */
    @GET("wallet/ledger")
    fun walletLedgerTransaction(@Query("before") before: String?, @Query("per_page") perPage: Int): Single<LedgerTransaction.LedgerWrapper>

    /* Products */

    /** Reports a Play Store one-time purchase (gems) to the server. */
    @POST("gems/transactions")
    fun doPlaystoreTransaction(@Body transaction: HornetTransactionWrapper): Completable

    /** Moves the pending account verification from one method to another (e.g. "sms" to "email"). */
    @POST("account/alternative_verifications/switch")
    fun switchVerificationMethod(
        @Body request: com.rensavik.commons.core.verification.alternative.SwitchVerificationMethodRequest
    ): Completable

    /** Records a user event of that type (e.g. "loaded_vls"). */
    @POST("user_events")
    suspend fun postVlsUserEvent(@Query("event_type") eventType: String): retrofit2.Response<Unit>

    /**
     * Premium membership purchases use the same HornetTransactionWrapper body as
     * doPlaystoreTransaction, but a different path.
     */
    @POST("premium_memberships/transactions")
    fun doPremiumMembershipTransaction(@Body transaction: HornetTransactionWrapper): Completable

    /**
     * Branch redemptions post a BranchTransactionRequest.Wrapper body to their own sub-path
     * instead.
     */
    @POST("premium_memberships/branch_transactions")
    fun doBranchRedeemPremiumMembershipTransaction(@Body transaction: BranchTransactionRequest.Wrapper): Completable

    /**
     * The reply is decoded as a JSON array straight into an ArrayList, with no wrapper object. The
     * two calls below do the same.
     */
    @GET("premium_memberships")
    fun getPremiumMemberships(): Single<ArrayList<Subscription>>

    @GET("premium_memberships/branch_redeemable")
    fun getBranchRedeemablePremiumMemberships(): Single<ArrayList<Subscription>>

    @POST("premium_memberships/activate")
    fun activatePremium(): Completable

    @GET("stickers")
    fun getStickers(): Single<ArrayList<Sticker>>

    /**
     * Balance and account both decode into CurrencyAccount but come from different gems paths.
     */
    @GET("gems/balance")
    fun getGemBalance(): Single<CurrencyAccount>

    @GET("gems/account")
    fun getGemAccount(): Single<CurrencyAccount>

    @GET("gems/products")
    fun getGemProducts(): Single<ArrayList<Honey>>

    /**
     * Gem transactions are read with GET here, while doPlaystoreTransaction POSTs to the same
     * gems/transactions path.
     */
    @GET("gems/transactions")
    fun getGemTransactions(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<CurrencyAccountWrapper>

    /**
     * Retrofit repeats a List query once per element, so ids [3, 7] send the parameter twice, once
     * with each value. An empty list sends no parameter at all.
     */
    @GET("honey_shop/products")
    fun getHoneyShopProducts(@Query("gem_product_ids[]") gemProductIds: List<Long>): Single<HoneyShopProductsWrapper>

    /**
     * gemProductId is a Long, which Retrofit writes into the path with toString.
     */
    @POST("honey_shop/products/{id}/purchase")
    fun purchaseHoneyShopProduct(@Path("id") gemProductId: Long): Single<HoneyShopPurchaseWrapper>

    @GET("honey/streak")
    fun getHoneyStreak(): Single<GetHoneyStreakResponse>

    /**
     * Points and badge progress are separate GETs under hornet_points with different response
     * types.
     */
    @GET("hornet_points")
    fun getHornetPoints(): Single<HornetPointsResponse>

    @GET("hornet_points/badge_progress")
    fun getHornetBadgeProgress(): Single<HornetBadgeProgressResponse>

    /**
     * A suspend function returning the model directly throws HttpException on a non-2xx status. A
     * null paywall leaves out that query parameter, while the other three are always sent.
     */
    @GET("paygayte/paywall")
    suspend fun getPaygayteId(
        @Query("paygayte") paygayte: String,
        @Query("product") product: String,
        @Query("country") countryCode: String,
        @Query("paywall") paywall: String?,
    ): PaygaytePaywall

    /* Discover */

    @GET("discover")
    fun getDiscover(): Single<DiscoverResponse>

    /**
     * Events, places and stories each have a paged list call and a lookup by id, each returning
     * its own wrapper type.
     */
    @GET("events")
    fun discoverEvents(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<EventsWrapper>

    @GET("events/{id}")
    fun getEventById(@Path("id") eventId: String): Single<Event.Wrapper>

    @GET("places")
    fun discoverPlaces(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<PlacesWrapper>

    @GET("places/{id}")
    fun getPlaceById(@Path("id") placeId: String): Single<Place.Wrapper>

    /**
     * mediaFlavour is a required extra query on the story list, alongside the page parameters.
     */
    @GET("stories")
    fun discoverStories(@Query("media_flavour") mediaFlavour: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<Stories.Wrapper>

    /**
     * A story can be read by id here or by slug below. The slug form uses its own stories/slug/
     * prefix so the two paths do not collide.
     */
    @GET("stories/{id}")
    fun getStoryById(@Path("id") storyId: String): Single<Story.Wrapper>

    @GET("stories/slug/{slug}")
    fun getStoryBySlug(@Path("slug") slug: String): Single<Story.Wrapper>

    /**
     * Records a view with a bodiless POST. shareStory below sends a StoryShare body instead.
     */
    @POST("stories/{id}/views")
    fun trackStoryView(@Path("id") storyId: String): Completable

    @POST("stories/{id}/share")
    fun shareStory(@Path("id") storyId: String, @Body share: StoryShare): Completable

    /* Location and misc */

    @GET("location_info")
    fun getLocationInfo(): Single<LocationInfo>

    /**
     * Reads the public IP as seen by the server, decoded into PublicIp.
     */
    @GET("public_ip")
    fun getPublicIp(): Single<PublicIp>

    @POST("feedbacks")
    fun sendFeedback(@Body request: FeedbackRequest): Completable

    /* User videos */

    @GET("user_videos/{id}")
    fun getSingleUserVideo(@Path("id") id: String): Single<UserVideoWrapper>

    /**
     * Shares its path with getSingleUserVideo and differs only by verb.
     */
    @DELETE("user_videos/{id}")
    fun deleteSingleUserVideo(@Path("id") id: String): Completable

    /**
     * A null uvType drops the uv_type parameter, and the entry id always fills the path.
     */
    @GET("user_video_feed_entries/{id}")
    fun getFullUserVideoFeedEntry(@Path("id") feedEntryId: String, @Query("uv_type") uvType: String?): Single<UserVideoFeedEntryWrapper>

    /**
     * This feed pages with a single token query rather than the before/after pair, and null omits
     * it.
     */
    @GET("user_video_feed_entries")
    fun getUserVideoFeedEntries(@Query("token") token: String?, @Query("per_page") perPage: Int): Single<UserVideoFeedEntriesWrapper>

    @GET("user_videos")
    fun getUserVideos(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<UserVideosWrapper>

    /**
     * Unlike the photo uploads, the video upload is a model that the converter serializes, not a
     * raw RequestBody.
     */
    @POST("user_videos")
    fun createUserVideo(@Body upload: UserVideoUpload): Single<UserVideoWrapper>

    @PUT("user_videos/{id}/like")
    fun likeUserVideo(@Path("id") id: String, @Body like: ContentLikeWrapper): Completable

    @POST("user_videos/{id}/views")
    fun userVideoViewed(@Path("id") videoId: String, @Body views: Map<String, @JvmSuppressWildcards List<Long>>): Completable

    @POST("user_videos/{id}/report")
    fun reportUserVideo(@Path("id") userVideoId: String, @Body report: ReportRequest): Completable

    /**
     * The user-video comment calls mirror the activity comment calls. The path prefix is
     * user_videos and the body type is UserVideoCommentWrapper.
     */
    @GET("user_videos/{id}/comments")
    fun getUserVideoCommentsBeforeToken(@Path("id") videoId: String, @Query("before") token: String, @Query("per_page") perPage: Int): Single<UserVideoCommentsWrapper>

    @GET("user_videos/{id}/comments")
    fun getUserVideoCommentsAfterToken(@Path("id") videoId: String, @Query("after") token: String, @Query("per_page") perPage: Int): Single<UserVideoCommentsWrapper>

    @POST("user_videos/{id}/comments")
    fun postUserVideoComment(@Path("id") videoId: String, @Body comment: UserVideoCommentWrapper): Single<Comment.CommentWrapper>

    /**
     * commentId is a Long written with toString, as in editComment.
     */
    @PUT("user_videos/{id}/comments/{comment_id}")
    fun editUserVideoComment(@Path("id") videoId: String, @Path("comment_id") commentId: Long, @Body comment: UserVideoCommentWrapper): Single<Comment.CommentWrapper>

    @PUT("user_videos/{id}/comments/{comment_id}/like")
    fun likeUserVideoComment(@Path("id") videoId: String, @Path("comment_id") commentId: Long, @Body like: ContentLikeWrapper): Completable

    @POST("user_videos/{id}/comments/{comment_id}/report")
    fun reportUserVideoComment(@Path("id") videoId: String, @Path("comment_id") commentId: Long, @Body report: ReportRequest): Completable

    @DELETE("user_videos/{id}/comments/{comment_id}")
    fun deleteUserVideoComment(@Path("id") videoId: String, @Path("comment_id") commentId: Long): Completable

    @POST("user_videos/{id}/awards")
    fun giveUserVideoAward(@Path("id") videoId: String, @Body request: GiveAwardRequest): Completable

    /**
     * Award lists for videos are paged and decode into UserAwardsList. getAwards for activities
     * takes no paging.
     */
    @GET("user_videos/{id}/awards")
    fun getUserVideoAwardsList(@Path("id") videoId: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Single<UserAwardsList>

    /* Direct video calls */

    @POST("direct_video_calls")
    suspend fun startVideoCall(@Body request: VideoCallRequest): Response<VideoCall>

    /**
     * These calls return com.rensavik.commons.net.Response, not retrofit2.Response. callId is a
     * Long that Retrofit writes into the path with toString.
     */
    @GET("direct_video_calls/{call_id}")
    suspend fun getVideoCall(@Path("call_id") callId: Long): Response<VideoCall>

    @PUT("direct_video_calls/{call_id}/accept")
    suspend fun acceptVideoCall(@Path("call_id") callId: Long): Response<VideoCall>

    /**
     * Rejecting and ending a call return Response<Unit> because no call data comes back, unlike
     * accept, which returns the VideoCall.
     */
    @PUT("direct_video_calls/{call_id}/reject")
    suspend fun rejectVideoCall(@Path("call_id") callId: Long): Response<Unit>

    @PUT("direct_video_calls/{call_id}/end_call")
    suspend fun endVideoCall(@Path("call_id") callId: Long): Response<Unit>

    /**
     * Creates a video-call block from a VideoCallBlockRequest body. The matching unblock addresses
     * the block by member id in the path.
     */
    @POST("direct_video_call_blocks")
    suspend fun blockVideoCall(@Body request: VideoCallBlockRequest): Response<DirectVideoCallBlockWrapper>

    /** Lifts a video-call block; the path id is the blocked member's id. */
    @DELETE("direct_video_call_blocks/{member_id}")
    suspend fun unblockVideoCall(@Path("member_id") memberId: Long): Response<Unit>

    /**
     * Paged like the other lists, returning DirectVideoCallBlockList inside the commons Response.
     */
    @GET("direct_video_call_blocks")
    suspend fun listBlockedVideoCalls(@Query("page") page: Int, @Query("per_page") perPage: Int): Response<DirectVideoCallBlockList>

    // ---- coroutine calls of the newer features (boosts, verification, private galleries, ...) ----

    @POST("activities/{id}/boost")
    suspend fun boostMoment(@Path("id") activityId: String): retrofit2.Response<com.rensavik.android.features.boost_moment.BoostMomentResponse>

    /**
     * A bodiless POST that boosts the caller's own profile, so no id is needed.
     */
    @POST("profile/boost")
    suspend fun boostProfile(): retrofit2.Response<Unit>

    /** A power boost: the request names the purchased boost product. */
    @POST("profile/power_boost")
    suspend fun powerBoostProfile(@Body request: com.rensavik.android.features.profile.boost.PowerBoostRequest): retrofit2.Response<Unit>

    /**
     * The body type parameter is nullable, so an empty or null body decodes to a Response whose
     * body() is null rather than failing.
     */
    @POST("user_videos/{id}/boost")
    suspend fun boostUserVideo(@Path("id") videoId: Long): retrofit2.Response<com.rensavik.android.features.boost_video.feed.BoosttUserVideoResponseWrapper?>

    @HTTP(method = "DELETE", path = "account", hasBody = true)
    suspend fun deleteAccountNew(@Body request: DeleteAccountRequest): retrofit2.Response<Unit>

    /**
     * Suspend twin of updateProfile. The SessionData reply is read through body() after checking
     * the status.
     */
    @PUT("profile")
    suspend fun updateProfileNew(@Body wrapper: ProfileSelectiveUpdateWrapper): retrofit2.Response<SessionData>

    /**
     * The reply is a JSON array decoded into a List of entitlement products.
     */
    @GET("entitlements/products")
    suspend fun getEntitlementProducts(): retrofit2.Response<List<com.rensavik.android.features.premium_unbundling.purchase.EntitlementProduct>>

    /** Reports a Play Store purchase of the product to the server, which grants the entitlement. */
    @POST("entitlements/products/{product_id}/purchase")
    suspend fun postPlayStorePurchase(@Path("product_id") productId: String): retrofit2.Response<Unit>

    /**
     * Fetches one expiring photo by Long id, written into the path with toString.
     */
    @GET("expiring_photos/{id}")
    suspend fun getExpiringPhoto(@Path("id") id: Long): retrofit2.Response<com.rensavik.android.features.chat.expiring_photos.ExpiringPhotoResponse>

    /**
     * Reads filters/config, which is separate from the filter list itself.
     */
    @GET("filters/config")
    suspend fun getFilterConfig(): retrofit2.Response<com.rensavik.android.features.filters.FilterConfigResponse>

    /**
     * Suspend twin of getFilters on the same GET filters path, returning the list inside a
     * Response.
     */
    @GET("filters")
    suspend fun getFilterList(): retrofit2.Response<FilterList>

    /** Unlocks the identity-verification entitlement; the answer carries the entitlement. */
    @POST("identity_verifications/unlock_entitlement")
    suspend fun unlockIdentityVerificationEntitlement():
        retrofit2.Response<com.rensavik.android.features.premium_unbundling.models.PubsubEntitlementWrapper.EntitlementWrapper>

    /** ids: member ids joined with commas. */
    @GET("identity_verifications")
    suspend fun getIdentityVerificationStatus(@Query("member_ids") ids: String): retrofit2.Response<com.rensavik.android.features.v8.api.VerificationStatusResponse>

    /**
     * Submits a verification request. The status call above reads results for several members at
     * once.
     */
    @POST("identity_verifications")
    suspend fun postIdentityVerification(@Body request: com.rensavik.android.features.v8.api.IdentityVerificationRequest): retrofit2.Response<Unit>

    /**
     * Starting a liveness check and reading its result share the LivenessResponse type. The result
     * is read by the session_id path segment.
     */
    @POST("liveness_checks")
    suspend fun postLivenessChecksRequest(@Body request: com.rensavik.android.features.liveness.LivenessChecksRequest): retrofit2.Response<com.rensavik.android.features.liveness.LivenessResponse>

    /**
     * sessionId is percent-encoded into the path by Retrofit.
     */
    @GET("liveness_checks/{session_id}")
    suspend fun getLivenessResult(@Path("session_id") sessionId: String): retrofit2.Response<com.rensavik.android.features.liveness.LivenessResponse>

    /**
     * Paged list of private galleries, wrapped in PrivateGalleriesResponseWrapper.
     */
    @GET("private_galleries")
    suspend fun getPrivateGalleries(@Query("page") page: Int, @Query("per_page") perPage: Int): retrofit2.Response<com.rensavik.android.features.manage_private_access.models.PrivateGalleriesResponseWrapper>

    /** The photos of the member's private gallery, as raw JSON (a list of photos). */
    @GET("members/{id}/private_photos")
    suspend fun getPrivateGalleryPhotos(@Path("id") memberId: Long): retrofit2.Response<com.google.gson.JsonElement>

    /**
     * Posts the same AttestationWrapper as setAttestation, but to session/play_integrity and as a
     * suspend call.
     */
    @POST("session/play_integrity")
    suspend fun postGooglePlayIntegrity(@Body attestation: AttestationWrapper): retrofit2.Response<Unit>

    /**
     * Sends an error report as an IPQSErrorRequest body. Only the status comes back.
     */
    @POST("ipqs/errors")
    suspend fun postIPQSError(@Body request: com.rensavik.android.features.ipq.IPQInteractor.IPQSErrorRequest): retrofit2.Response<Unit>

    /** Sends a device-fingerprint result (Base64) of the fraud check; inProgress marks a check still running. */
    @POST("ipqs/fraud_check")
    fun fraudCheck(@Body request: FraudCheckRequest): io.reactivex.rxjava3.core.Completable

    /**
     * Two overloads named postPreventScreenShot both post to profile_settings. Kotlin picks one by
     * argument type, PreventScreenShotRequest or ProfileSettingRequest.
     */
    @POST("profile_settings")
    suspend fun postPreventScreenShot(@Body request: com.rensavik.android.features.screenshot.PreventScreenShotRequest): retrofit2.Response<com.rensavik.android.features.screenshot.PreventScreenShotResponse>

    /**
     * This overload takes the same ProfileSettingRequest as postProfileSetting below, and both
     * decode into PreventScreenShotResponse.
     */
    @POST("profile_settings")
    suspend fun postPreventScreenShot(@Body request: com.rensavik.android.features.screenshot.ProfileSettingRequest): retrofit2.Response<com.rensavik.android.features.screenshot.PreventScreenShotResponse>

    /**
     * Posts a ProfileSettingRequest to the same profile_settings path as the two overloads above.
     */
    @POST("profile_settings")
    suspend fun postProfileSetting(@Body request: com.rensavik.android.features.screenshot.ProfileSettingRequest): retrofit2.Response<com.rensavik.android.features.screenshot.PreventScreenShotResponse>

    /** Body of [fraudCheck]. */
    class FraudCheckRequest(
        @com.google.gson.annotations.SerializedName("data") val data: String,
        @com.google.gson.annotations.SerializedName("in_progress") val inProgress: Boolean,
    )
}
