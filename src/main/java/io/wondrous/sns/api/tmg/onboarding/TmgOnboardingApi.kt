/*
 * Retrofit API that marks the onboarding screen with the given name as shown, using a PUT with no
 * body.
 */
package io.wondrous.sns.api.tmg.onboarding

import io.reactivex.Completable
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgOnboardingApi {

    @PUT("/onboarding/{name}")
    fun onboardingShown(@Path("name") name: String): Completable
}
