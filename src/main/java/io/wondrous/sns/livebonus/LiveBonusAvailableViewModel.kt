/*
 * Gives the live bonus dialog a single delayed close signal.
 */
package io.wondrous.sns.livebonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiveBonusAvailableViewModel @Inject constructor() : ViewModel() {

    /**
     * A single Unit is emitted after a 2000 ms delay and delivered on the main thread, where the
     * dialog's observer dismisses it.
     */
    val dialogClosable: LiveData<Unit> = Observable.just(Unit)
        .delay(2000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .toLiveDataStream()
}
