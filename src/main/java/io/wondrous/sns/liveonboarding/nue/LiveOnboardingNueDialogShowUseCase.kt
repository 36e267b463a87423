/*
 * Decides whether to show the NUE dialog by combining the config's nueDialogEnabled flag with the
 * current user's cached NUE_LIVE_TAB flag. combineLatest emits only after both sources have
 * emitted, then again on each new value from either.
 */
package io.wondrous.sns.liveonboarding.nue

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveOnboardingNueDialogShowUseCase @Inject constructor(
    configRepository: ConfigRepository,
    cacheUseCase: LiveOnboardingCacheUseCase
) {
    /**
     * replay().refCount() shares one config subscription among all subscribers while any remain.
     */
    val showNueDialog: Observable<Boolean> = Observable.combineLatest(
        configRepository.liveConfig
            .map { it.liveOnboardingConfig.nueDialogEnabled }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount(),
        cacheUseCase.getBoolean(OnboardingType.NUE_LIVE_TAB),
        BiFunction { nueConfig: Boolean, seenNueBefore: Boolean -> nueConfig && !seenNueBefore }
    )

}
