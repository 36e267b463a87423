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

    /**
     * The error of the last goal that could not be ended; the goal stays shown.
     */
    val goalEndError = MutableLiveData<Throwable>()

    /**
     * The streamer's goal was ended: the goal widget goes away.
     */
    fun onGoalEnded() {
        _goalCanceled.value = true
    }

    fun onGoalEndFailed(error: Throwable) {
        goalEndError.value = error
    }

    companion object
}
