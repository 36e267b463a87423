/*
 * Declares promotion calls: fetching or processing a Promotion, streaming private promotion
 * events, reporting a shown onboarding and clearing the live bonus cache. clearLiveBonusCache is
 * the only call that returns nothing.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.realtime.RealtimeMessage

interface PromotionRepository {

    fun getPromotionInfo(includeDetails: Boolean): Observable<Promotion>

    fun clearLiveBonusCache()

    fun getPrivatePromotionEvents(): Flowable<RealtimeMessage>

    fun processPromotion(): Single<Promotion>

    fun onOnboardingShown(type: OnboardingType) : Completable
}
