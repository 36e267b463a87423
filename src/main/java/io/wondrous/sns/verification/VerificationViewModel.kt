package io.wondrous.sns.verification

import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.selvetor.verification.VerificationRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.config.VerificationConfig
import javax.inject.Inject

class VerificationViewModel @Inject constructor(
    val repo: VerificationRepository
) : RxViewModel() {

    val verificationConfig: Observable<VerificationConfig> = repo.getConfig()

    val livenessTokenValidated = PublishSubject.create<LivenessResult>().toLiveDataStream()

    private val errorSubject = PublishSubject.create<Throwable>()
    val error = errorSubject.toLiveDataStream()

    private val sessionTokenValidateSubject = PublishSubject.create<Unit>()
    /**
     * Exposed as a plain Observable so that callers can read results but cannot emit into the
     * subject.
     */
    val sessionTokenValidated: Observable<Unit> = sessionTokenValidateSubject

    val idResult = PublishSubject.create<IdResult>()

    fun validateLivenessToken(token: String) {
        // Success and failure go to separate subjects. PublishSubject does not replay, so events
        // sent while nobody subscribes are lost. The subscription is tracked in disposables.
        disposables += repo.validateLivenessToken(token)
            .subscribeOn(Schedulers.io())
            .subscribe({ sessionTokenValidateSubject.onNext(Unit) }, errorSubject::onNext)
    }

}

/**
 * A face-map scan's outcome: the navigator's result token, whether an ID scan must follow, and the
 * liveness token to validate.
 */
data class LivenessResult(val scanResult: String, val idScanRequired: Boolean, val token: String)

/**
 * An ID scan's outcome: the navigator's result token and the liveness token to validate.
 */
data class IdResult(val scanResult: String, val token: String)
