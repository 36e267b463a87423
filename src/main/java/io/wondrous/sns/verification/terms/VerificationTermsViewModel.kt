/*
 * Backs the verification terms screen: it loads the terms URL from the repository config, gates
 * the continue button on two checkboxes, and sends the biometrics confirmation email. The screen
 * sets isTermsChecked and isConsentsChecked and must then call checkState to refresh button.
 * Consent outcomes go out as one-shot events through consentSent and consentSentError. Email
 * results and terms load failures go out as LiveData.
 */
package io.wondrous.sns.verification.terms

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import javax.inject.Inject

class VerificationTermsViewModel @Inject constructor(
    val verificationRepository: VerificationRepository,
    val flowType: VerificationFlowType?
) : RxViewModel() {

    /**
     * Changing either flag alone does not update button; a call to checkState must follow.
     */
    var isTermsChecked = false
    var isConsentsChecked = false
    private val _button = MutableLiveData<Boolean>()
    private val _emailSentResult: MutableLiveData<Boolean> = MutableLiveData()
    private val _emailSentError: MutableLiveData<Throwable> = MutableLiveData()
    val emailSentResult: LiveData<Boolean> = _emailSentResult
    val emailSentError: LiveData<Throwable> = _emailSentError
    private val _consentSent = PublishSubject.create<Unit>()
    private val _consentSentError = PublishSubject.create<Unit>()
    val consentSent: Observable<Unit> = _consentSent.hide()
    val consentSentError: Observable<Unit> = _consentSentError
    val button: LiveData<Boolean> = _button

    /**
     * Whether the get-started click also sends the biometrics confirmation email.
     */
    val sendConsentViaEmail: Observable<Boolean> = verificationRepository.getConfig()
        .map { conf -> conf.sendConsentViaEmail }

    private val _errorLoadTerms = MutableLiveData<Boolean>()
    val errorLoadTerms: LiveData<Boolean> = _errorLoadTerms

    // Rebuilds the terms URL without its query and tags it with the flow type, if any
    val termsUrl: LiveData<String> = verificationRepository.getConfig()
        .map {
            val uri = Uri.parse(it.termsUrl)
            // Only scheme, authority and path are copied, so any query or fragment of the
            // configured URL is dropped.
            val builder = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)
            flowType?.let { type -> builder.appendQueryParameter("context", type.value) }
            builder.build().toString()
        }
        .filter { it.isNotBlank() }
        .onErrorResumeNext(Function<Throwable, Observable<String>> {
            // A config failure flags errorLoadTerms and ends the stream empty, so termsUrl never
            // emits in that case.
            _errorLoadTerms.postValue(true)
            Observable.empty()
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .toLiveDataStream()

    init {
        // Posts the initial false state, so button has a value before any checkbox changes.
        checkState()
    }

    /** The consent went out: the flow moves on to its next screen. */
    fun goToNextScreen() {
        _consentSent.onNext(Unit)
    }

    /** A consent that failed to go out is reported to the screen. */
    val errorLogger = Consumer<Throwable> { _consentSentError.onNext(Unit) }

    fun checkState() {
        // postValue delivers later on the main thread, so reading button right after this call may
        // still show the old value.
        _button.postValue(isTermsChecked && isConsentsChecked)
    }

    fun handleTermsEmail(email: String?) {
        // The outcome is set on the main thread: success goes to emailSentResult and any failure
        // to emailSentError. The subscription is held in disposables.
        disposables += verificationRepository.sendBiometricsConfirmationEmail(email, flowType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _emailSentResult.value = it },
                { _emailSentError.value = it }
            )
    }

}
