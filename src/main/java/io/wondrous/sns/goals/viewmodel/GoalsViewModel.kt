package io.wondrous.sns.goals.viewmodel

import androidx.lifecycle.MutableLiveData
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.GoalsRepository
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.rx.RxTransformer
import javax.inject.Inject

class GoalsViewModel @Inject constructor(
    val goalsRepository: GoalsRepository,
    val rxTransformer: RxTransformer,
    private val appSpecifics: SnsAppSpecifics
) : RxViewModel() {

    private val _goalCanceled = MutableLiveData<Boolean>()

    private val _goalRealtime = MutableLiveData<Goal>()

    /**
     * This is the same instance as _goalCanceled, typed as mutable, so outside code can also set
     * it.
     */
    val goalCanceled: MutableLiveData<Boolean> = _goalCanceled

    /**
     * This shares _goalRealtime with callers as a mutable holder.
     */
    val goalRealtime: MutableLiveData<Goal> = _goalRealtime

    companion object
}
