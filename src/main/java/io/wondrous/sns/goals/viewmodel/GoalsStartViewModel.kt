/*
 * Reads the first emitted live config on the main thread and exposes the diamond goal's start
 * value, ceiling, multiplier and step thresholds from it. goalsConfig is set only in that
 * subscription, so reading the lazy values before configAvailable turns true throws. goalValue and
 * goalMultiplierIndex are mutable state for the caller.
 */
package io.wondrous.sns.goals.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GoalsRepository
import io.wondrous.sns.data.config.GoalsConfig
import io.wondrous.sns.data.rx.RxTransformer
import javax.inject.Inject

class GoalsStartViewModel @Inject constructor(
    private val goalsRepository: GoalsRepository,
    configRepository: ConfigRepository,
    private val rxTransformer: RxTransformer
) : RxViewModel() {

    val configAvailable: MutableLiveData<Boolean> = MutableLiveData()

    @Suppress("LateinitUsage")
    private lateinit var goalsConfig: GoalsConfig

    /**
     * Each lazy value is read from the config once, on first access, and stays fixed after that.
     */
    val goalInitialValue by lazy { goalsConfig.diamondsGoalConfig.initialStepAmount }
    val goalMaxValue by lazy { goalsConfig.diamondsGoalConfig.max }
    val goalMultiplier by lazy { goalsConfig.diamondsGoalConfig.increaseStepMultiplier }
    val goalSteps by lazy { goalsConfig.diamondsGoalConfig.increaseStepAmountAt }
    var goalValue: Int = 0
    var goalMultiplierIndex: Int = 0

    val createGoalError: MutableLiveData<Throwable> = MutableLiveData()
    val createGoalSuccess: MutableLiveData<Unit> = MutableLiveData()

    init {
        // Only the first emitted config is needed to set up the goal values
        disposables += configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .subscribe {
                // postValue delivers on a later main-thread pass, so observers already see
                // goalsConfig and goalValue set even though this line runs first.
                configAvailable.postValue(true)
                goalsConfig = it.goalsConfig
                goalValue = goalInitialValue
            }
    }

    /**
     * A goal the streamer asked to create: its question and diamond amount.
     */
    data class GoalObjectData(
        val title: String,
        val amount: Int
    )
}
