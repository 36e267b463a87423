package io.wondrous.sns.liveonboarding.nue

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import sns.core.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiveOnboardingNueViewModel @Inject constructor(
    configRepository: ConfigRepository,
    appSpecifics: SnsAppSpecifics

) : ViewModel() {

    /**
     * Shared so the three streams below reuse one liveConfig subscription.
     */
    private val liveConfigObservable = configRepository.liveConfig
        .map { it.nueConfig }
        .replay()
        .refCount()

    val isDismissible: Observable<Boolean> = liveConfigObservable
        .map { it.isDismissible }

    val ctaButtonVisible: Observable<Boolean> = liveConfigObservable
        .delay { Observable.timer(it.ctaDelaySeconds, TimeUnit.SECONDS) }
        .map { true }
        .startWith(false)

    val legalInfo: Observable<List<Button>> = liveConfigObservable
            .filter { it.showLegalInfo }
            .map { listOf(
                Button(R.string.sns_live_onboarding_nue_tos, "tos", appSpecifics),
                Button(R.string.sns_live_onboarding_nue_privacy, "privacy", appSpecifics)
            )
            }
}
