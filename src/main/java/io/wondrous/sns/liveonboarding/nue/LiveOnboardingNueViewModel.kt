/*
 * Turns the live onboarding part of the config into the streams the NUE dialog binds to: whether
 * it may be cancelled, when its close button appears, and its legal text info. All three derive
 * from one config stream that is shared while observed.
 */
package io.wondrous.sns.liveonboarding.nue

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.liveonboarding.nue.data.LegalInfo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiveOnboardingNueViewModel @Inject constructor(
    configRepository: ConfigRepository,
    appSpecifics: SnsAppSpecifics

) : ViewModel() {

    private val liveConfigObservable: Observable<LiveOnboardingConfig> = configRepository.liveConfig
        .map { it.liveOnboardingConfig }
        .replay()
        .refCount()

    val isDismissible: Observable<Boolean> = liveConfigObservable
        .map { it.nueDialogIsDismissible }

    /**
     * Emits false at once. Each config is then delayed by its own nueDialogCtaDelaySeconds before
     * becoming true, so a delay of 0 gives true right after false.
     */
    val ctaButtonVisible: Observable<Boolean> = liveConfigObservable
        .delay { Observable.timer(it.nueDialogCtaDelaySeconds, TimeUnit.SECONDS) }
        .map { true }
        .startWith(false)

    /** The host app's name and legal links, shown where the config places them. */
    val legalInfo: Observable<LegalInfo> = liveConfigObservable
            .filter { it.nueDialogLegalEnabled }
            .map {
                LegalInfo(
                    appSpecifics.appDefinition.appName,
                    it.nueDialogLegalGravity,
                    it.nueDialogLegalPartnerPolicyUrl,
                    it.nueDialogLegalLiveTosUrl
                )
            }
}
