/*
 * Drives a claim-code entry screen with Rx streams: the view pushes text edits into
 * onCodeTextChangedSubject and submit taps into onCodeSubmitSubject, then observes the derived
 * streams. Each submit takes the latest non-blank text, claims it through the repository on the
 * transformer's schedulers, refreshes the economy on success, and feeds one shared result stream.
 * Success, error message, progress, button and error-text visibility all derive from the two
 * subjects and that shared stream.
 */
package io.wondrous.sns.claimcode

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ClaimCodeRepository
import io.wondrous.sns.data.exception.claimcode.ClaimCodeNoLongerAvailableException
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.economy.SnsEconomy

import javax.inject.Inject
import sns.core.R

class ClaimCodeViewModel @Inject constructor(
    claimCodeRepository: ClaimCodeRepository,
    rxTransformer: RxTransformer,
    economy: SnsEconomy
) : ViewModel() {

    /**
     * Being a BehaviorSubject, it keeps the last text, so a submit can pair with it and new
     * subscribers to submitButtonEnabled get the current state at once.
     */
    val onCodeTextChangedSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val onCodeSubmitSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * withLatestFrom emits nothing until the filtered text has emitted, so a submit before any
     * non-blank text is dropped. switchMap drops a claim still in flight when a new submit
     * arrives. replay().refCount() shares one upstream among the success, error and progress
     * streams, so each submit calls claimCode once rather than once per subscriber.
     */
    private val claimCodeWithSubmitValue = onCodeSubmitSubject
        .withLatestFrom(onCodeTextChangedSubject.filter { it.isNotBlank() },
                BiFunction { _: Unit, value: String -> value }
        )
        .switchMap { code ->
            claimCodeRepository.claimCode(code)
                .compose(rxTransformer.composeObservableSchedulers())
                .doOnNext {
                    // Runs only after the claim succeeded.
                    economy.forceUpdate()
                }
                .toResult()
        }
        .replay()
        .refCount()

    val claimCodeSuccess = claimCodeWithSubmitValue
        .success()

    /**
     * The message (string resource) for a failed claim.
     */
    val claimCodeError: Observable<Int> = claimCodeWithSubmitValue
        .error()
        .map { error ->
            if (error is ClaimCodeNoLongerAvailableException) R.string.sns_claim_code_error_no_longer_available
            else R.string.sns_claim_code_error_invalid
        }

    val submitButtonEnabled = onCodeTextChangedSubject
        .map { it.isNotBlank() }

    // Shown from the moment a code is submitted until the claim result arrives
    val progressBarVisible: Observable<Boolean> = onCodeSubmitSubject
        .map { true }
        .mergeWith(claimCodeWithSubmitValue.map { false })

    /**
     * Hidden exactly while the progress bar is shown.
     */
    val submitButtonVisible = progressBarVisible
        .map { !it }

    /**
     * Any text edit hides the error, and a failed claim shows it again.
     */
    val errorTextVisible: Observable<Boolean> = onCodeTextChangedSubject
        .map { false }
        .mergeWith(claimCodeError.map { true })

    companion object
}
