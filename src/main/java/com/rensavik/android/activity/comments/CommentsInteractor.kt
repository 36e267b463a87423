/*
 * Mediates between a comments screen and the stored comments for one activity, which is either a
 * feed item or a user video, and picks server endpoints and repository by CommentType. Network
 * work is wrapped in RxJava Single or Completable sources whose results are observed on the
 * Android main thread. Successful responses are written into the repository, so the getters read
 * local state afterwards. An optional MQTT link to a per-activity topic is opened from onResume or
 * onApplicationForegrounded and closed from onApplicationBackgrounded. Its state lives in the
 * inner MqttConnector, which is built on first use, and its status field gates both connecting and
 * subscribing.
 */
package com.rensavik.android.activity.comments

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.domain.feed.comments.CommentsRepository
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.models.net.product.sticker.Sticker
import com.rensavik.android.models.net.request.CommentBody
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.request.TextCommentBody
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.CommentsWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.comments.feed.FeedCommentsRepositoryImpl
import com.rensavik.android.repositories.comments.user_video.UserVideoCommentsRepositoryImpl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.toUnsignedString

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.threeten.bp.ZonedDateTime

/**
 * Only context, activityId and type must be supplied, because client and repository default from
 * them. The default repositories are referenced as instances rather than constructed, so every
 * interactor of the same type shares one store, keyed by activity id.
 */
class CommentsInteractor(
    val context: Context,
    val mqttEnabled: Boolean = false,
    val activityId: String,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val type: CommentType,
    internal val commentsRepository: CommentsRepository = when (type) {
        CommentType.FEED -> FeedCommentsRepositoryImpl
        CommentType.VIDEO -> UserVideoCommentsRepositoryImpl
    },
) {
    companion object {
        const val TAG = "HornetApp"
        /**
         * Read once, when the companion is first initialized, and used as the server URI of every
         * MQTT client built here.
         */
        private val PUBSUB_HOST = MqttKernel.getPubsubApi()

        /**
         * Builds an interactor with the default API client and the repository that matches
         * commentType; MQTT stays off unless requested.
         */
        fun getInstance(
            context: Context,
            activityId: String,
            commentType: CommentType = CommentType.FEED,
            mqttEnabled: Boolean = false
        ): CommentsInteractor = CommentsInteractor(context, mqttEnabled, activityId, type = commentType)
    }

    // Created on first access only. Its topic list is fixed from the constructor's activityId, so
    // one connector serves one activity.
    private val mqttConnector: MqttConnector by mainThreadLazy {
        MqttConnector(mqttTopics(activityId))
    }

    // Owns the single MQTT client for this interactor. The client is created on demand and kept
    // across disconnects; it is dropped only when building it or disconnecting it throws.
    inner class MqttConnector(val mqttTopics: List<String>) {
        /**
         * The device's ANDROID_ID is the MQTT client id, which, together with isCleanSession =
         * false, lets the broker keep subscription state for this device between connections.
         */
        private val androidId: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        private var mqttClient: MqttAndroidClient? = null
        /**
         * Volatile so that a value written on one thread, including by the listener objects that
         * receive this connector, is seen on others. It moves to CONNECTING when a connect starts
         * and to DISCONNECTED or NONE on failure.
         */
        @Volatile
        internal var mqttClientConnectionStatus: MqttConnectionStatus = MqttConnectionStatus.NONE
        private val mqttClientCallback = MqttClientCallback(this)

        /**
         * Does nothing without a signed-in session. The unsigned string of the profile id becomes
         * the MQTT password and the access token the user name. If building the client failed,
         * mqttClient stays null and neither connecting nor resource registration happens.
         */
        fun subscribeMqtt(context: Context, isResuming: Boolean) {
            if (!client.isSessionAvailable) return
            val session = client.sessionKernel.session!!
            val profileId = session.profile.id
            val profileIdUnsigned = profileId.toUnsignedString()
            ensureMqttClient(context)
            mqttClient?.let { mqttClient ->
                ensureMqttIsConnected(
                    mqttClient, profileIdUnsigned, session.accessToken
                )
                // Only on a resume does registerResources reattach the Paho client to the
                // application context so it again receives events from its service.
                if (isResuming) {
                    mqttClient.registerResources(context.applicationContext)
                }
            }
        }

        /**
         * Disconnects asynchronously, and MqttDisconnectListener receives the outcome. If
         * disconnect throws, the client is discarded and the status reset to NONE, so the next
         * subscribeMqtt builds and connects a fresh client.
         */
        fun disconnectMqtt() {
            Crashlytics.log(Log.INFO, "ChatsInteractor", "Disconnecting Mqtt")
            mqttClient?.let {
                try {
                    it.disconnect()?.actionCallback = MqttDisconnectListener(this, it)
                } catch (throwable: Throwable) {
                    Crashlytics.log(Log.INFO, "ChatsInteractor", "Disconnecting Mqtt failed!")
                    Crashlytics.logException(throwable)
                    mqttClient = null
                    mqttClientConnectionStatus = MqttConnectionStatus.NONE
                }
            }
        }

        /**
         * Reuses any existing client. A failure to construct one is logged and leaves the field
         * null, so callers skip the connection attempt.
         */
        private fun ensureMqttClient(context: Context) {
            if (null == mqttClient) {
                Crashlytics.log(3, TAG, "Configuring new MqttClient instance")
                try {
                    mqttClient = MqttAndroidClient(
                        context.applicationContext,
                        PUBSUB_HOST,
                        androidId
                    )
                    mqttClient!!.setCallback(mqttClientCallback)
                    mqttClient!!.setTraceEnabled(true)
                    mqttClient!!.setTraceCallback(MqttTraceLogger())
                } catch (e: MqttException) {
                    mqttClient = null
                    Crashlytics.logException(e)
                }
            }
        }

        /**
         * Connects only when the status is NONE or DISCONNECTED and the client itself reports not
         * connected; for example, a status left at CONNECTING by an earlier call stops a duplicate
         * connect. Any throwable from building options or calling connect sets DISCONNECTED, so a
         * later call may try again.
         */
        private fun ensureMqttIsConnected(
            mqttClient: MqttAndroidClient,
            profileId: String,
            accessToken: String
        ) {
            try {
                if (listOf(
                        MqttConnectionStatus.NONE,
                        MqttConnectionStatus.DISCONNECTED
                    ).contains(mqttClientConnectionStatus) && !mqttClient.isConnected
                ) {
                    Crashlytics.log(
                        Log.DEBUG,
                        TAG, "Connecting MqttClient instance"
                    )
                    // Set before the asynchronous connect so that a call arriving while it is
                    // pending skips this block.
                    mqttClientConnectionStatus = MqttConnectionStatus.CONNECTING
                    MqttConnectOptions().apply {
                        // Automatic reconnect lets the client restore the link on its own, the
                        // non-clean session keeps subscriptions on the broker, and the keep-alive
                        // interval is in seconds.
                        isAutomaticReconnect = true
                        isCleanSession = false
                        keepAliveInterval = 20
                        userName = accessToken
                        password = profileId.toCharArray()
                    }.let { mqttClient.connect(it, null, MqttConnectListener(this, mqttClient)) }
                }
            } catch (throwable: Throwable) {
                mqttClientConnectionStatus = MqttConnectionStatus.DISCONNECTED
                Crashlytics.log(Log.INFO, TAG, "Failed to connect to Mqtt")
                Crashlytics.logException(throwable)
            }
        }

        /**
         * Subscribes each topic at QoS 1 only when the tracked status is CONNECTED and the client
         * agrees. Otherwise, or on any error, it only logs, and nothing is retried here.
         */
        internal fun subscribeMqttTopic(mqttClient: MqttAndroidClient, topics: List<String>) {
            try {
                if (mqttClientConnectionStatus == MqttConnectionStatus.CONNECTED && mqttClient.isConnected) {
                    topics.forEach {
                        mqttClient.subscribe(it, 1, null, MqttSubscribeListener())
                    }
                } else {
                    Crashlytics.log(
                        Log.INFO,
                        TAG,
                        "Failed to subscribe to Mqtt topics due to disconnected client"
                    )
                }
            } catch (throwable: Throwable) {
                Crashlytics.log(Log.INFO, TAG, "Failed to subscribe to Mqtt topics due to error")
                Crashlytics.logException(throwable)
            }
        }
    }

    // Each lifecycle hook is a no-op unless mqttEnabled was set at construction, so with MQTT off
    // the lazy connector is never built.
    fun onResume(context: Context) {
        if (mqttEnabled) mqttConnector.subscribeMqtt(
            context,
            isResuming = true
        )
    }

    fun onApplicationForegrounded(context: Context) {
        if (mqttEnabled) mqttConnector.subscribeMqtt(
            context,
            isResuming = false
        )
    }

    // Only disconnects; unless disconnecting throws, the client object is kept for the next
    // foregrounding.
    fun onApplicationBackgrounded() {
        if (mqttEnabled) mqttConnector.disconnectMqtt()
    }

    // MARK: Get
    fun getComment(activityId: String, position: Int): Comment? {
        // Reads by list position. A missing list counts as empty, and an out-of-range position
        // gives null.
        return commentsRepository.getActivityComments(activityId).orEmpty().getOrNull(position)
    }

    fun getComment(activityId: String, commentId: Long): Comment? {
        return commentsRepository.getActivityComments(activityId).orEmpty().firstOrNull { commentId == it.id }
    }

    fun getCommentIndex(activityId: String, commentId: Long): Int {
        // Returns -1 when no stored comment has that id.
        return commentsRepository.getActivityComments(activityId).orEmpty().indexOfFirst { commentId == it.id }
    }

    fun getPreviousCommentsForActivity(activityId: String): Int {
        // Counts only the comments already stored locally, 0 when there are none, not the server
        // total.
        return commentsRepository.getActivityComments(activityId).orEmpty().size
    }

    // MARK: Load
    private fun getPreviousCommentsForType(perPage: Int): Single<Int> {
        // Deferred, because PreviousCommentsOnSubscribe runs only when the returned Single is
        // subscribed.
        return Single.create(PreviousCommentsOnSubscribe(this, perPage))
    }

    private fun getNextCommentsForType(perPage: Int): Single<Int> {
        return Single.create(NextCommentsOnSubscribe(this, perPage))
    }

    private fun getPreviousCommentsForActivitySlow(
        activityId: String,
        singleEmitter: SingleEmitter<Int>,
        page: Int,
        perPage: Int,
    ) {
        // Subscribes to the inner load, observes its result on the main thread and forwards
        // success or error to the outer emitter through the two handler objects. Because the
        // subscription is registered as the emitter's disposable, disposing the outer Single also
        // cancels the inner load.
        val previousCommentsForActivitySingle = getPreviousCommentsForType(perPage)
        val observable = previousCommentsForActivitySingle.observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (Int) -> Unit = PreviousCommentsSlowSuccess(singleEmitter)
        observable.subscribeBy(PreviousCommentsSlowError(singleEmitter), onSuccess).apply {
            singleEmitter.setDisposable(this)
        }
    }

    private fun getNextCommentsForActivitySlow(
        activityId: String,
        singleEmitter: SingleEmitter<Int>,
        page: Int,
        perPage: Int,
    ) {
        val nextCommentsForActivitySingle = getNextCommentsForType(perPage)
        val observable: Single<Int> =
            nextCommentsForActivitySingle.observeOn(AndroidSchedulers.mainThread())
        val onSuccess: (Int) -> Unit = GetNextCommentsSlowSuccess(singleEmitter)
        // As on the previous-page path, disposing the outer Single disposes this subscription.
        observable.subscribeBy(GetNextCommentsSlowError(singleEmitter), onSuccess).apply {
            singleEmitter.setDisposable(this)
        }
    }

    // Stores an older page after the comments already held, then updates paging. The next cursor
    // is taken only while none is stored, while previous always follows the newest response. For
    // example, with no stored next, a page with next=X, previous=P1 followed by one with
    // previous=P2 leaves next=X and previous=P2. The !! requires pagination to exist for
    // activityId before this runs.
    internal fun onPreviousCommentsLoadSuccess(
        activityId: String,
        comments: CommentsWrapper
    ) {
        commentsRepository.appendActivityComments(
            activityId, (comments.comments.map { it.comment })
        )
        if (commentsRepository.getActivityCommentsPagination(activityId)!!.next == null) {
            commentsRepository.getActivityCommentsPagination(activityId)!!.next =
                comments.pagination.next
        }
        commentsRepository.getActivityCommentsPagination(activityId)!!.previous =
            comments.pagination.previous
    }

    // Newer comments go through addNewCommentsLocally with its default, so they are prepended
    // without changing the count, and next is always replaced by the response's cursor.
    internal fun onNextCommentsLoadSuccess(
        activityId: String,
        commentsWrapper: CommentsWrapper
    ) {
        addNewCommentsLocally(activityId, commentsWrapper.comments.map {
            it.comment
        })
        commentsRepository.getActivityCommentsPagination(activityId)!!.next =
            commentsWrapper.pagination.next
    }

    fun getPreviousCommentsForActivity(
        activityId: String,
        page: Int,
        perPage: Int
    ): Single<Int> {
        // Nothing is requested until the returned Single is subscribed.
        return Single.create { singleEmitter ->
            getPreviousCommentsForActivitySlow(activityId, singleEmitter, page, perPage)
        }
    }

    fun getNextCommentsForActivity(
        activityId: String,
        page: Int,
        perPage: Int
    ): Single<Int> {
        return Single.create { singleEmitter ->
            getNextCommentsForActivitySlow(activityId, singleEmitter, page, perPage)
        }
    }

    // MARK: Post
    fun postTextComment(activityId: String, body: String): Completable {
        // todo add post sticker comment
        return Completable.create { completableEmitter ->
            postComment(
                activityId, TextCommentBody(body), completableEmitter
            ).apply {
                // Tying the first request's Disposable to the emitter means disposing the
                // Completable cancels that request.
                completableEmitter.setDisposable(this)
            }
        }
    }

    // Chooses the feed or user-video endpoint by type. On success the server's comment is
    // prepended locally and the Completable completes. Errors go to the handler object, and the
    // trailing lambda issues the whole request again with the same body and emitter.
    private fun postComment(
        activityId: String,
        body: CommentBody,
        completableEmitter: CompletableEmitter
    ) : Disposable {
        return when (type) {
            CommentType.FEED -> {
                val postCommentSingle = client.postComment(activityId, body)
                val postComment = postCommentSingle.observeOn(AndroidSchedulers.mainThread())
                postComment.subscribeBy(PostCommentError(completableEmitter), { commentWrapper ->
                    addNewCommentsLocally(activityId, listOf(commentWrapper.comment))
                    completableEmitter.onComplete()
                }) {
                    // retry on connectivity errors
                    this@CommentsInteractor.postComment(activityId, body, completableEmitter)
                }
            }
            CommentType.VIDEO -> {
                val postVideoCommentSingle = client.postUserVideoComment(activityId, body)
                val postVideoComment =
                    postVideoCommentSingle.observeOn(AndroidSchedulers.mainThread())
                postVideoComment.subscribeBy(PostCommentErrorHandler(completableEmitter), { commentWrapper ->
                    addNewCommentsLocally(
                        activityId,
                        listOf(commentWrapper.comment),
                        true
                    )
                    completableEmitter.onComplete()
                }) {
                    postComment(activityId, body, completableEmitter)
                }
            }
        }!!
    }

    // MARK: Delete
    fun deleteComment(activityId: String, commentId: Long): Single<Int> {
        // Deferred, because DeleteCommentSubscriber does its work only on subscription.
        return Single.create(DeleteCommentSubscriber(this, activityId, commentId))
    }

    // MARK: Like
    fun likeComment(activityId: String, commentId: Long, liked: Boolean): Single<Int>? {
        // Changes the stored comment's like flag immediately, before any request, and hands the
        // previous value, false when unknown, to LikeCommentOnSubscribe. Returns null when no
        // stored comment has commentId. The !! requires the found comment to carry reactions.
        getComment(activityId, commentId)?.let { comment ->
            val oldValue = comment.reactions?.isLikedByUser
            comment.reactions!!.isLikedByUser = liked
            return Single.create(
                LikeCommentOnSubscribe(
                    comment, oldValue ?: false, this, liked, activityId, commentId
                )
            )
        }
        return null
    }

    // MARK: Edit
    fun editComment(activityId: String, commentId: Long, body: String): Single<Int> {
        return Single.create(EditCommentSubscriber(this, activityId, commentId, body))
    }

    // MARK: Report
    fun reportComment(activityId: String, commentId: Long, report: ReportRequest): Completable {
        // The endpoint is chosen by type when the Completable is subscribed. The call's
        // subscription is set as the emitter's disposable so that disposing cancels it, and
        // success completes the Completable.
        return Completable.create { emitter ->
            when (type) {
                CommentType.FEED -> client.reportComment(activityId, commentId, report)
                CommentType.VIDEO -> client.reportUserVideoComment(activityId, commentId, report)
            }.observeOn(AndroidSchedulers.mainThread()).apply {
                emitter.setDisposable(subscribeBy(ReportCommentErrorHandler(emitter), {
                    emitter.onComplete()
                }))
            }
        }
    }

    // MARK: Repository
    fun doesCommentExitLocally(activityId: String, commentId: Long): Boolean {
        // True when the repository holds the comment for this activity; no network call is made.
        return commentsRepository.getActivityComment(activityId, commentId) != null
    }

    fun updateCommentLocally(activityId: String, comment: Comment) : Int {
        return commentsRepository.updateActivityCommentLocally(activityId, comment)
    }

    // With old true, the default, comments are prepended and the count is unchanged. Otherwise
    // only ids not already stored raise the count, although every comment is handed to
    // appendActivityComments. For example, three incoming comments with one already held raise the
    // count by 2.
    fun addNewCommentsLocally(activityId: String, comments: List<Comment>, old: Boolean = true) {
        if (old) {
            commentsRepository.prependActivityComments(activityId, comments)
        } else {
            comments.filter { comment ->
                commentsRepository.getActivityComment(activityId, comment.id) == null
            }.also {
                increaseActivityCommentCount(activityId, it.size)
            }
            commentsRepository.appendActivityComments(activityId, comments)
        }
    }

    fun markCommentAsDeleted(activityId: String, commentId: Long) : Int {
        return commentsRepository.markCommentDeleted(activityId, commentId)
    }

    fun markCommentAsDeleting(activityId: String, commentId: Long, state: Boolean) : Int {
        return commentsRepository.markCommentAsDeleting(activityId, commentId, state)
    }

    fun editCommentLocally(activityId: String, commentId: Long, commentBody: String, editedTime: ZonedDateTime) : Int {
        return commentsRepository.editCommentLocally(activityId, commentId, commentBody, editedTime)
    }

    fun removeCommentLocally(activityId: String, commentId: Long): Int {
        // The count drops by one before removal, whatever the repository then returns.
        increaseActivityCommentCount(activityId, -1)
        return commentsRepository.removeActivityComment(activityId, commentId)
    }

    fun removeCommentsLocally(activityId: String): Int {
        // Releases everything the repository holds for the activity.
        return commentsRepository.releaseCommentData(activityId)
    }

    fun getActivityLocalCommentsCount(activityId: String): Int {
        return commentsRepository.getActivityComments(activityId).orEmpty().size
    }

    // MARK: comment count
    fun setActivityCommentsCount(activityId: String, commentCount: Int) {
        commentsRepository.setActivityCommentCount(activityId, commentCount)
    }

    fun getActivityCommentsCount(activityId: String): Int? {
        return commentsRepository.getActivityCommentCount(activityId)
    }

    // delta may be negative, as when removeCommentLocally passes -1.
    fun increaseActivityCommentCount(activityId: String, delta: Int) : Int? {
        return commentsRepository.increaseActivityCommentCount(activityId, delta)
    }

    // MARK: Mqtt
    private fun mqttTopics(activityId: String): List<String> {
        // One topic per activity, with the activity id embedded in the path.
        return listOf("activity/$activityId/comment")
    }

    fun postStickerComment(activityId: String, sticker: Sticker) {
        //todo implement
    }

    // Tracked by MqttConnector. NONE or DISCONNECTED allows a connect, and only CONNECTED allows
    // subscribing.
    enum class MqttConnectionStatus {
        NONE, CONNECTING, CONNECTED, DISCONNECTED
    }

    // Selects both the default repository and the server endpoints used for posting and reporting.
    enum class CommentType {
        FEED, VIDEO
    }
}
