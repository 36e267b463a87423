/*
 * Coordinates the user video feature: a lazily created singleton sits between callers, the API
 * client, a local repository and pub/sub messages. Most operations return an Rx Single,
 * Completable or Observable whose work is done by a handler object given this interactor, so
 * handlers reach the repository and client through it. Messages on three per-profile topics are
 * parsed into events, which update the local cache, reset the upload flag and are posted to
 * RxEventBus. Video creation has three public steps: processRecordedVideo formats the file,
 * uploadProcessedUserVideo sends it through awsKernel, and registerUploadedUserVideo records it
 * with the API.
 */
package com.rensavik.android.user_video

import android.content.Context
import android.util.Log
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.UserVideoFeedEntryCreatedEvent
import com.rensavik.android.bus.events.UserVideoFeedEntryDeletedEvent
import com.rensavik.android.bus.events.UserVideoFeedEntryUpdatedEvent
import com.rensavik.android.bus.events.UserVideoPendingEvent
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.kernels.PubSubMessage
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.models.net.video.UserVideoPrivacy
import com.rensavik.android.models.net.video.UserVideoUpload
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.user_video.UserVideoRepository
import com.rensavik.android.repositories.user_video.UserVideoRepositoryImpl
import com.rensavik.android.user_video.create.formatting.FormatTask
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.PrefsDecorator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Every collaborator has a default, so getInstance needs only a context; awsKernel's default reads
 * client, which works because Kotlin lets a default refer to parameters declared before it.
 */
class UserVideoInteractor(
  val context: Context,
  val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
  val awardsInteractor: AwardsInteractor = AwardsInteractor(context, awardTarget = AwardsInteractor.AwardTarget.VIDEO),
  internal val userVideoRepository: UserVideoRepository = UserVideoRepositoryImpl,
  private val awsKernel: AwsKernel = client.awsKernel
) {

  companion object {

    private var instance: UserVideoInteractor? = null
    private var TAG: String = "UserVideoInteractor"

    /**
     * Locking on the companion makes concurrent first calls build one instance; the context given
     * to any later call is ignored.
     */
    fun getInstance(context: Context): UserVideoInteractor =
      synchronized(this) {
        if (instance == null) {
          instance = UserVideoInteractor(context)
        }
        instance!!
      }

    /**
     * False when there is no session or it has no settings; otherwise the session's flag for
     * viewing decides.
     */
    fun isUserVideoViewingEnabled(context: Context): Boolean {
      with(HornetApiClientImpl.getInstance(context)) {
        val session = sessionKernel.session
        val settings = session?.settings
        return settings != null && settings.hasFeatureEnabled(SessionData.Session.Settings.Feature.USER_VIDEO_VIEWING)
      }
    }

    /**
     * Same null handling as isUserVideoViewingEnabled, checking the creation feature flag instead.
     */
    fun isUserVideoCreationEnabled(context: Context): Boolean {
      with(HornetApiClientImpl.getInstance(context)) {
        val session = sessionKernel.session
        val settings = session?.settings
        return settings != null && settings.hasFeatureEnabled(SessionData.Session.Settings.Feature.USER_VIDEO_CREATION)
      }
    }

    /**
     * True if either viewing or creation is enabled for the current session.
     */
    fun isUserVideoEnabled(context: Context) = isUserVideoViewingEnabled(context) || isUserVideoCreationEnabled(context)
  }

  // Lazily loaded from the repository on first read
  var ownUserVideoFeedEntryId: Long? = null
    get() {
      // A null field means the repository is read again on every get until it returns a non-null
      // id.
      if (field == null) {
        field = userVideoRepository.getOwnUserVideoFeedId()
      }
      return field
    }
    set(ownUserVideoFeedEntryId) {
      field = ownUserVideoFeedEntryId
    }

  /**
   * Read once at construction, falling back to 0 when there is no session or profile; the topic
   * strings below are built from this value, e.g. 42 gives
   * "user/42/feed/own_user_video_feed_entry_created".
   */
  private var profileId: Long = client.sessionKernel?.session?.profile?.id ?: 0
  private val FEED_ENTRY_DELETED = "user/$profileId/feed/own_user_video_feed_entry_destroyed"
  private val FEED_ENTRY_CREATED = "user/$profileId/feed/own_user_video_feed_entry_created"
  private val FEED_ENTRY_UPDATED = "user/$profileId/feed/own_user_video_feed_entry_updated"
  /**
   * messageReceived compares each incoming topic against these same three strings, so they must
   * match the subscribed topics exactly.
   */
  internal val topics = listOf(FEED_ENTRY_CREATED, FEED_ENTRY_UPDATED, FEED_ENTRY_DELETED)

  fun initialize() = Completable.create(InitializeSubscriber(this))

  /**
   * A video counts as the user's own only when its profile id equals the id captured at
   * construction.
   */
  fun isOwnUserVideo(userVideo: UserVideo) = userVideo.profile.id == profileId

  fun getUserVideoAudienceOptions(): MutableList<UserVideoPrivacy>? {
    return client.sessionKernel.session?.userVideoAudienceOptions
  }

  /**
   * Single.just reads the repository when this method is called, not when the Single is
   * subscribed.
   */
  fun getAllLocalUserVideoFeedEntries() = Single.just(userVideoRepository.getUserVideoFeedEntries())

  fun getUserVideoFeedEntries(
    page: Int,
    perPage: Int,
    refresh: Boolean = false
  ): Single<MutableList<UserVideoFeedEntry>> {
    // Clearing the cache first makes the size check below fail for every page, so the page is
    // fetched instead.
    if (refresh) {
      userVideoRepository.clearUserVideoFeedEntries()
    }
    val localUserVideoFeedEntries = userVideoRepository.getUserVideoFeedEntries()
    // Serve the page from the local cache when it already holds it, otherwise fetch it
    return if (localUserVideoFeedEntries.size > (page) * perPage) {
      Single.just(
        userVideoRepository.getUserVideoFeedEntries().subList(
          page * perPage,
          ((page + 1) * perPage).coerceAtMost(localUserVideoFeedEntries.size)
        ).toMutableList()
      )
    } else {
      Single.create<MutableList<UserVideoFeedEntry>>(
        FeedEntriesSubscriber(
          this,
          page,
          perPage
        )
      )
    }
  }

  /**
   * The API result is observed on the main thread and passed to the handlers, which complete the
   * emitter.
   */
  fun getUserVideos(
    page: Int,
    perPage: Int,
    refresh: Boolean = false
  ) = Single.create<List<UserVideo>> { emitter ->
    client.getUserVideos(page, perPage)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = UserVideosErrorHandler(emitter),
        onSuccess = UserVideosSuccessHandler(emitter)
      )
  }

  fun giveAwardToUserVideo(videoId: String, awardTypeId: Int) =
    Completable.create(GiveAwardSubscriber(this, videoId, awardTypeId))

  fun getUserVideoAwardsList(videoId: String, page: Int, perPage: Int) =
    Single.create(AwardsListSubscriber(this, videoId, page, perPage))

  fun commentOnUserVideo(userVideoFeedEntryId: Long, userVideoId: Long) {

  }

  /**
   * An empty list does nothing; otherwise the server call's callbacks run on an io thread, errors
   * are only logged, and the local last-viewed id is set to the list's last id at once, without
   * waiting for the server.
   */
  fun markVideosViewed(videoEntryId: String, userVideoIds: MutableList<Long>) {
    if (userVideoIds.isNotEmpty()) {
      client.userVideoViewed(videoEntryId, userVideoIds)
        .observeOn(Schedulers.io())
        .subscribeBy(
          onError = { Log.e(TAG, "Failed to mark videos viewed", it) },
          onComplete = MarkVideosViewedAction
        )
      // videoEntryId must be a decimal number here, or toLong throws NumberFormatException.
      userVideoRepository.updateUserVideoLastViewed(videoEntryId.toLong(), userVideoIds.last())
    }
  }

  fun getFullUserVideoFeedEntry(entryId: Long, source: String? = null) =
    Single.create<UserVideoFeedEntry>(GetFullUserVideoFeedEntryOnSubscribe(this, entryId, source))

  fun getUserVideo(userVideoFeedEntryId: Long, userVideoId: Long, source: String? = null) =
    Single.create<UserVideo>(GetUserVideoOnSubscribe(this, userVideoFeedEntryId, userVideoId, source))

  /**
   * Fetches the video through getSingleUserVideo on the main thread and lets the wrapped handlers
   * turn it into a feed entry for the emitter.
   */
  fun getWrappedSingleUserVideo(videoId: Long) =
    Single.create<UserVideoFeedEntry> { emitter ->
      getSingleUserVideo(videoId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = WrappedVideoErrorHandler(emitter),
          onSuccess = WrappedVideoSuccessHandler(emitter)
        )
    }

  private fun getSingleUserVideo(videoId: Long) =
    Single.create<UserVideo> { emitter ->
      client.getSingleUserVideo(videoId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = SingleUserVideoErrorCallback(emitter),
          onSuccess = SingleUserVideoSuccessCallback(emitter)
        )
    }

  fun getUserVideoFeedEntrySource(userVideoFeedEntryId: Long) =
    userVideoRepository.getUserVideoFeedSource(userVideoFeedEntryId)

  fun reactToUserVideo(userVideoFeedEntryId: Long, userVideoId: Long) =
    Completable.create(ReactToUserVideoOnSubscribe(this, userVideoFeedEntryId, userVideoId))

  fun reportUserVideo(
    userVideoFeedEntryId: Long,
    userVideoId: Long,
    reportReason: ReportLookup,
    reportDetail: String
  ) = Completable.create(
    ReportUserVideoOnSubscribe(
      this,
      userVideoId,
      reportReason,
      reportDetail,
      userVideoFeedEntryId
    )
  )

  fun createUserVideo(
    filePath: String,
    caption: String,
    audienceOption: String,
    commentsAllowed: Boolean = true
  ): Observable<Int> {
    // Built from the app's private files directory.
    val outputFilePath = context.filesDir.path + "/hvid.mp4"
    return Observable.create<Int>(
      CreateUserVideoOnSubscribe(
        this,
        filePath,
        caption,
        audienceOption,
        commentsAllowed
      )
    )
  }

  /**
   * Formats into outputPath with the fixed arguments 544, 960 and 4000000, returning whatever
   * FormatTask.beginVideoFormatting returns.
   */
  fun processRecordedVideo(filePath: String, outputPath: String) =
    FormatTask.beginVideoFormatting(
      filePath, outputPath, 544,
      960, 4000000
    )

  /**
   * The upload is subscribed on an io thread; its error and success handlers settle the emitter.
   */
  fun uploadProcessedUserVideo(filePath: String) = Single.create<String> { emitter ->
    awsKernel.uploadFile(filePath)
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = UploadProcessedUserVideoError(emitter),
        onSuccess = UploadProcessedUserVideoSuccess(emitter)
      )
  }

  /**
   * The stored path is the bucket path plus destinationPath, and the time is in whole seconds,
   * e.g. 12_345 ms becomes 12.
   */
  fun registerUploadedUserVideo(
    destinationPath: String,
    caption: String,
    audienceOption: String,
    commentsAllowed: Boolean = true
  ): Single<Long> = Single.create { emitter ->
    val userVideo = UserVideoUpload(
      AwsKernel.getAWSBucketPath() + destinationPath,
      caption,
      audienceOption,
      System.currentTimeMillis() / 1000,
      commentsAllowed,
      1, 1
    )
    // Registration runs on an io thread; its handlers settle the emitter with the Long result.
    client.createUserVideo(userVideo).subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = RegisterUploadedUserVideoError(emitter),
        onSuccess = RegisterUploadedUserVideoSuccess(emitter)
      )
  }

  fun deleteUserVideo(userVideoId: Long) =
    Completable.create(DeleteUserVideoOnSubscribe(this, userVideoId))

  private fun updateLocalUserVideoFeedEntry(userVideoFeedEntry: UserVideoFeedEntry) {
    userVideoRepository.addUserVideoFeedEntry(userVideoFeedEntry)
  }

  private fun updateLocalUserVideo(feedEntryId: Long, userVideo: UserVideo) {
    userVideoRepository.updateUserVideo(feedEntryId, userVideo)
  }

  private fun deleteLocalUserVideo(feedEntryId: Long, userVideoId: Long) {
    userVideoRepository.removeUserVideo(feedEntryId, userVideoId)
  }

  /**
   * Payloads are parsed by exact topic match; other topics are ignored, and a null parse result,
   * as Gson returns for empty input, is skipped by the let.
   */
  internal fun messageReceived(message: PubSubMessage) {
    Log.d(TAG, "Message Received from topic ${message.topic} with payload:\n ${message.message}")
    when (message.topic) {
      FEED_ENTRY_CREATED -> {
        val event = JsonUtils.fullFeaturedGsonInstance
          .fromJson(message.message.toString(), UserVideoFeedEntryCreatedEvent::class.java)
        event?.let { triggerEvent(it) }
      }
      FEED_ENTRY_UPDATED -> {
        val event = JsonUtils.fullFeaturedGsonInstance
          .fromJson(message.message.toString(), UserVideoFeedEntryUpdatedEvent::class.java)
        event?.let { triggerEvent(it) }
      }
      FEED_ENTRY_DELETED -> {
        val event = JsonUtils.fullFeaturedGsonInstance
          .fromJson(message.message.toString(), UserVideoFeedEntryDeletedEvent::class.java)
        event?.let { triggerEvent(it) }
      }
    }
  }

  /**
   * Created and updated events both store the entry, clear the upload flag without posting a
   * pending event, mark creation complete with an empty url and then post; deleted and pending
   * events are only posted, leaving the cache unchanged here.
   */
  private fun triggerEvent(event: Event) {
    when (event) {
      is UserVideoFeedEntryCreatedEvent -> {
        updateLocalUserVideoFeedEntry(event.userVideoCollection)
        // Passing false for update keeps a UserVideoPendingEvent from being posted ahead of the
        // created event.
        userVideoUploadingStatus(false, false)
        userVideoCreationComplete("")
        RxEventBus.post(event)
      }
      is UserVideoFeedEntryUpdatedEvent -> {
        updateLocalUserVideoFeedEntry(event.userVideoCollection)
        userVideoUploadingStatus(false, false)
        userVideoCreationComplete("")
        RxEventBus.post(event)
      }
      is UserVideoFeedEntryDeletedEvent -> RxEventBus.post(event)
      is UserVideoPendingEvent -> RxEventBus.post(event)
    }
  }

  fun isUserVideoCreating() = userVideoRepository.isCreatingUserVideo()

  internal fun userVideoUploadStarted(fileName: String) {
    userVideoRepository.userVideoUploadStarted(fileName)
  }

  internal fun userVideoRegistrationStarted(videoId: Long) {
    userVideoRepository.userVideoRegistrationStarted(videoId)
  }

  private fun userVideoCreationComplete(videoUrl: String) {
    userVideoRepository.userVideoCreationCompleted(videoUrl)
  }

  /**
   * Writes the flag to preferences and, unless update is false, posts a UserVideoPendingEvent,
   * which triggerEvent forwards straight to the bus.
   */
  internal fun userVideoUploadingStatus(status: Boolean, update: Boolean = true) {
    PrefsDecorator(context).videoUpload().put(status)
    if (update) {
      triggerEvent(UserVideoPendingEvent())
    }
  }
}
