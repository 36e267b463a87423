/*
 * Turns the OAuth interceptor's status stream into shared user status, user id and profile
 * streams. OAuth statuses map to UserStatus, with Unknown and Error dropped, and each emission
 * updates the cached user id as a side effect. The id stream first waits for a one-shot check of
 * the initial status, which for Unknown makes a batch profile call, then skips leading logged-out
 * states and completes at the first logout after that. Profiles are fetched per distinct id, and
 * each stream is shared through replay and refCount. Logout clears the cache and pushes LoggedOut
 * and then Unknown into the interceptor's subject.
 */
package io.wondrous.sns.api.tmg.user

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.oauth.OAuthException
import io.wondrous.sns.oauth.OAuthInterceptor
import io.wondrous.sns.oauth.TmgOAuthStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgUserApiOauth @Inject constructor(
    private val oauth: OAuthInterceptor,
    private val profileApi: TmgProfileApi
) : TmgUserApi {
    private val oauthStatus: Observable<TmgOAuthStatus> = oauth.oAuthStatus

    private var cachedUserId: String? = null

    /**
     * Falls back to the subject's current value when nothing is cached, for example before
     * userStatus has had a subscriber.
     */
    override fun cachedUserId(): String? = cachedUserId ?:
        (oauth.oAuthSubject.value as? TmgOAuthStatus.LoggedIn)?.userId

    private val userStatus: Observable<UserStatus> = oauthStatus
        .concatMap<UserStatus> {
            when(it) {
                is TmgOAuthStatus.LoggedIn -> Observable.just<UserStatus>(UserStatus.LoggedIn(it.userId))
                TmgOAuthStatus.LoggedOut -> Observable.just<UserStatus>(UserStatus.LoggedOut)
                TmgOAuthStatus.Unknown -> Observable.empty<UserStatus>()
                is TmgOAuthStatus.Error -> Observable.empty<UserStatus>()
            }
        }
        .doOnNext{
            // A LoggedOut emission clears the cache, because the safe cast yields null.
            cachedUserId = (it as? UserStatus.LoggedIn)?.userId
        }
        .distinctUntilChanged()
        .replay()
        .refCount()

    override fun currentUserStatus(): Observable<UserStatus> = userStatus

    // Resolves the initial OAuth status before any user id is emitted
    private val startWithApi: Completable = oauthStatus.take(1).switchMapCompletable {
        when (it) {
            is TmgOAuthStatus.LoggedIn -> Completable.complete()
            TmgOAuthStatus.LoggedOut -> Completable.complete()
            // Unknown starts a batch profile request with an empty list; only whether it completes
            // or errors is used here.
            TmgOAuthStatus.Unknown -> profileApi.getProfilesBatch(emptyList()).ignoreElement()
                .subscribeOn(Schedulers.io())
            is TmgOAuthStatus.Error -> Completable.error(OAuthException(it.error))
        }
    }
        // Failures are swallowed so the user id stream still starts
        .onErrorComplete()

    private val authenticatedUserId: Observable<String> = startWithApi
        .andThen(userStatus.skipWhile { it is UserStatus.LoggedOut })
        .takeUntil { it is UserStatus.LoggedOut }
        .ofType(UserStatus.LoggedIn::class.java)
        .map { it.userId }
        .distinctUntilChanged()
        .replay()
        .refCount()

    private val currentUserProfile: Observable<ProfileResponse> = authenticatedUserId
        .switchMapSingle { profileApi.getProfile(it).subscribeOn(Schedulers.io()) }
        .replay()
        .refCount()

    override fun currentUserId(): Observable<String> = authenticatedUserId

    override fun currentUser(): Observable<ProfileResponse> = currentUserProfile

    override fun logout() {
        cachedUserId = null
        oauth.oAuthSubject.apply {
            this.onNext(TmgOAuthStatus.LoggedOut)
            // LoggedOut ends live authenticatedUserId subscriptions through takeUntil, and Unknown
            // then becomes the subject's latest value.
            this.onNext(TmgOAuthStatus.Unknown)
        }
    }
}
