/*
 * Turns the flow type pushed by the fragment into LiveData for the header and into InfoTextData,
 * which combines the type with the repository config's reward amount. It also exposes whether the
 * flow may be dismissed. All three outputs derive from flowTypeSubject, so nothing shows until a
 * type has been pushed.
 */
package io.wondrous.sns.verification.liveness

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.toLiveData
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import javax.inject.Inject

class LivenessFlowViewModel @Inject constructor(
    repository: VerificationRepository
) : ViewModel() {

    /**
     * Fed from the fragment's onCreate. The subject replays its latest type to each new
     * subscriber.
     */
    val flowTypeSubject: BehaviorSubject<VerificationFlowType> = BehaviorSubject.create()
    val flowType: LiveData<VerificationFlowType> =
        flowTypeSubject.subscribeOn(Schedulers.io()).toLiveDataStream()
    val infoText =
        CompositeLiveData.zip(true, flowType, repository.getConfig().subscribeOn(Schedulers.io()).toLiveData()) { type, config ->
            // zip emits only once both are present
            InfoTextData(type!!, config!!.rewardAmount)
        }
    /**
     * Only LIVE is dismissible. startWith gives false before any type arrives, and repeats are
     * dropped. For example, LIVE, LIVE, ID_VERIFIED yields false, true, false.
     */
    val isFlowTypeDismissible: Observable<Boolean> =
        flowTypeSubject.map { it == VerificationFlowType.LIVE }.startWith(false).distinctUntilChanged()
}
