/*
 * Brings up the Parse SDK and signs the user in as one shared Rx chain. authenticate runs three
 * steps in order: init, then login, then a cloud fetch of social networks that are pinned locally.
 * Init, login and the whole chain are each cached in a field under the instance lock, so repeated
 * or concurrent callers share one run. An error clears that field so the next call retries. Login
 * works from the token holder's token: it reuses a matching session, calls become, or hands off to
 * the invalid-session handler when there is no token.
 */
package com.parse

import java.util.concurrent.Executor
import android.content.Context
import android.util.Log
import bolts.Continuation
import bolts.Task
import com.meetme.util.Strings
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.parse.auth.ParseTokenHolder
import io.wondrous.sns.api.parse.config.GlobalConfig
import io.wondrous.sns.api.parse.config.ParseAppId
import io.wondrous.sns.api.parse.config.ParseClientKey
import io.wondrous.sns.api.parse.config.ParseLiveQueryUri
import io.wondrous.sns.api.parse.config.ParseServerUrl
import io.wondrous.sns.api.parse.model.ParseSnsSocialNetwork
import io.wondrous.sns.api.parse.model.SnsParseObjects
import io.wondrous.sns.api.parse.util.ParseInvalidSessionHandler
import okhttp3.OkHttpClient
import rx.bolts2.RxTask
import java.util.Collections

class ParseSettings(
    private val mContext: Context,
    private val mSessionHandler: ParseInvalidSessionHandler,
    private val mIsDebugging: Boolean,
    private val mClientKey: ParseClientKey,
    private val mClientBuilder: OkHttpClient.Builder,
    private val mAppId: ParseAppId,
    private val mTokenHolder: ParseTokenHolder,
    private val mParseServerUrl: ParseServerUrl,
    private val mLiveQueryServer: ParseLiveQueryUri
) {

    private var mInitParseCompletable: Completable? = null
    private var mLoginCompletable: Completable? = null
    private var mAuthenticateCompletable: Completable? = null

    /**
     * The live query URI is pushed into GlobalConfig at construction, before initParse has checked
     * that it is non-empty.
     */
    init {
        GlobalConfig.builder()
            .setWebSocketUri(mLiveQueryServer.mValue)
            .apply()
    }

    /**
     * A null user gives false. A ClassCastException thrown while reading the flag also counts as
     * not authenticated.
     */
    private fun isAuthenticated(): Boolean {
        val user = ParseUser.getCurrentUser()
        try {
            if (user != null && user.isAuthenticated) {
                return true
            }
        } catch (e: ClassCastException) {
            // Treated as not authenticated
            return false
        }

        return false
    }

    /**
     * fromAction defers initParse until subscription and turns a thrown ParseException into
     * onError.
     */
    private fun createInitParse(): Completable = Completable.fromAction {
        initParse()
    }

    /**
     * doLogin blocks the subscribing thread. Its returned user is dropped, so only success or
     * failure reaches the subscriber.
     */
    private fun createLoginCompletable(): Completable = Completable.create {
        try {
            doLogin()
            it.onComplete()
        } catch (e: Exception) {
            it.onError(e)
        }
    }

    // This requires network
    @Throws(ParseException::class)
    private fun doLogin(): ParseUser? {
        val user = ParseUser.getCurrentUser()
        val token = mTokenHolder.mToken

        // With an empty token, the current user, possibly null, goes to handleInvalidSession. The
        // current user is then re-read, so whatever the handler leaves behind is returned. Both
        // continuations run inline on the completing thread.
        if (Strings.isEmpty(token)) {
            // No token available, hand the current user over to the invalid session handler
            return Hoist.wait<ParseUser>(
                Task.forResult(user).makeVoid()
                    .continueWithTask(mSessionHandler::handleInvalidSession, Executor(Runnable::run))
                    .continueWithTask({ Task.forResult(ParseUser.getCurrentUser()) }, Executor(Runnable::run)))
        }

        // isAuthenticated is false for a null user, so sessionToken is read only on a real user. A
        // matching token skips the network entirely.
        if (isAuthenticated() && user.sessionToken != null && user.sessionToken == token) {
            // User is already authenticated and has the correct token
            return user
        }

        // Token available. Try and log in.
        // If an old token is present, just overwrite and call become.
        return Hoist.wait<ParseUser>(
            ParseUser.becomeInBackground(token).continueWithTask(Continuation<ParseUser, Task<ParseUser>> {
                // The verification receives the become task and the token, and it decides the
                // final user or failure that Hoist.wait returns or throws.
                return@Continuation mSessionHandler.verifyParsedSessionStillValid(it, token)
            }, Executor(Runnable::run)))
    }

    @Synchronized
    fun authenticate(): Completable {
        if (mAuthenticateCompletable == null) {
            // Each step comes from its own cache. If only the sync fails, a later authenticate
            // reuses the finished init and login instead of rerunning them.
            val initStep = initParseCompletable()
            val loginStep = login()
            val syncStep = syncSocialNetworks()

            var c: Completable? = null
            // c is declared first so the error callback can compare identity. The callback clears
            // the field only if it still holds this chain, so a newer chain is not wiped. cache()
            // starts upstream once and replays the outcome to every subscriber.
            c = initStep.andThen(loginStep).andThen(syncStep)
                .doOnError { synchronized(this) { if (mAuthenticateCompletable === c) mAuthenticateCompletable = null } }
                .cache()
            mAuthenticateCompletable = c
        }
        // The field was assigned above under the same lock, so the assertion holds.
        return mAuthenticateCompletable!!
    }

    @Synchronized
    private fun initParseCompletable(): Completable {
        if (mInitParseCompletable == null) {
            var c: Completable? = null
            c = createInitParse()
                .doOnError { synchronized(this) { if (mInitParseCompletable === c) mInitParseCompletable = null } }
                .cache()
            mInitParseCompletable = c
        }
        return mInitParseCompletable!!
    }

    @Synchronized
    @Throws(ParseException::class)
    private fun initParse() {
        // Initialization fails before touching the SDK if the app id, server URL or live query URI
        // is empty. The client key is not checked.
        if (Strings.isEmpty(mAppId.mValue)
            || Strings.isEmpty(mParseServerUrl.mValue)
            || Strings.isEmpty(mLiveQueryServer.mValue)) {
            throw ParseException(206, "Missing required params to initialize parse")
        }

        Log.d("ParseSettings", "Initializing Parse")
        val parseConfig = Parse.Configuration.Builder(mContext)
            .maxRetries(0)
            .applicationId(mAppId.mValue)
            .clientKey(mClientKey.mValue)
            .enableLocalDataStore()
            .server(mParseServerUrl.mValue)
            .clientBuilder(mClientBuilder)

        if (mIsDebugging) {
            Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE)
        } else {
            Parse.setLogLevel(Parse.LOG_LEVEL_INFO)
        }

        // Subclasses are registered before Parse.initialize. The cloud code controller then gets
        // the token holder and the same invalid-session handler that doLogin uses.
        SnsParseObjects.register()
        Parse.initialize(parseConfig.build())
        SnsSessionParseCloudCodeController.inject(mTokenHolder)
            .registerInvalidSessionHandler(mSessionHandler::handleInvalidSession)
        Log.v("ParseSettings", "Successfully initialized")
    }

    @Synchronized
    private fun login(): Completable {
        if (mLoginCompletable == null) {
            var c: Completable? = null
            c = createLoginCompletable()
                .doOnError { synchronized(this) { if (mLoginCompletable === c) mLoginCompletable = null } }
                .cache()
            mLoginCompletable = c
        }
        return mLoginCompletable!!
    }

    // Fetches the social networks and pins them to the local datastore
    private fun syncSocialNetworks(): Completable =
        fetchSocialNetworks()
            .doOnSuccess { ParseObject.pinAllInBackground(it) }
            .toCompletable()

    /**
     * defer makes the cloud call on each subscription rather than when authenticate builds the
     * chain. The function receives an empty parameter map.
     */
    private fun fetchSocialNetworks(): Single<List<ParseSnsSocialNetwork>> = Single.defer {
        RxTask.single(
            ParseCloud.callFunctionInBackground<List<ParseSnsSocialNetwork>>(
                "sns-profile:getSocialNetworks",
                Collections.emptyMap<String, Any>()))
    }

}
