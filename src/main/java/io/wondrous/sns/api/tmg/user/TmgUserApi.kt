/*
 * Contract for the current user's id, status and profile as Observables, plus logout.
 */
package io.wondrous.sns.api.tmg.user

import io.reactivex.Observable
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse

interface TmgUserApi {

    /**
     * Unlike the other lookups, this returns directly and may be null.
     */
    fun cachedUserId(): String?

    fun currentUserId(): Observable<String>

    fun currentUserStatus(): Observable<UserStatus>

    fun currentUser(): Observable<ProfileResponse>

    fun logout()
}
