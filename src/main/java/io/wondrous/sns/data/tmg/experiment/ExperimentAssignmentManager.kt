/*
 * Records experiment assignments with the config API and logs an analytics event for each one.
 * recordExperimentAssignment pushes an info into a publish subject, but only if that info is not
 * already pending. observe turns the subject into API calls, skips infos already recorded, and
 * emits each info paired with the server's experiment info. The pending store is cleared after
 * each call, whether it succeeds or fails, while successful infos stay in the recorded store.
 * Infos pushed while nothing subscribes to observe are not replayed.
 */
package io.wondrous.sns.data.tmg.experiment

import com.meetme.util.android.Bundles
import com.meetme.util.annotation.Mockable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.config.TmgConfigApi
import io.wondrous.sns.api.tmg.config.model.TmgExperimentInfo
import io.wondrous.sns.api.tmg.config.request.TmgExperimentAssignmentRequest
import io.wondrous.sns.api.tmg.util.RetryWhen
import io.wondrous.sns.data.experiment.ExperimentInfo
import io.wondrous.sns.logger.SimpleEvent
import io.wondrous.sns.logger.SnsLogger

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class ExperimentAssignmentManager @Inject constructor(
        private val configApi: TmgConfigApi,
        private val pendingStore: ExperimentAssignmentStore<ExperimentInfo>,
        private val recordedStore: ExperimentAssignmentStore<ExperimentInfo>,
        private val logger: SnsLogger
) {
    companion object {
        private const val KEY_EXPERIMENT = "experiment_name"
        private const val KEY_EXPERIMENT_PHASE = "experiment_phase"
        private const val KEY_EXPERIMENT_VARIANT = "experiment_variant"
        private const val KEY_OUT_OF_DATE = "out_of_date"

        private val EVENT_EXPERIMENT_ASSIGNED = SimpleEvent("Experiment Assigned")
    }

    private val subject = PublishSubject.create<ExperimentInfo>()
    private val retryPolicy = RetryWhen.maxRetries(2).delay(1, TimeUnit.SECONDS).build<Any>()

    /**
     * Builds the event bundle. The out_of_date entry appears only when the returned phase differs,
     * e.g. assigned phase 2 and returned 3 give "name: 2 != 3".
     */
    private fun trackExperimentAssigned(assignedInfo: ExperimentInfo, usedInfo: TmgExperimentInfo) {
        val bundle = Bundles.newBuilder()
                .putString(KEY_EXPERIMENT, assignedInfo.name)
                .putString(KEY_EXPERIMENT_PHASE, "${assignedInfo.name}: ${assignedInfo.phaseId}")
                .putString(KEY_EXPERIMENT_VARIANT, "${assignedInfo.name}: ${assignedInfo.variantId}")
                .apply {
                    val assignedPhase = assignedInfo.phaseId
                    val actualPhase = usedInfo.phaseId
                    if (assignedPhase != actualPhase) {
                        putString(KEY_OUT_OF_DATE, "${assignedInfo.name}: ${assignedInfo.phaseId} != ${usedInfo.phaseId}")
                    }
                }
                .build()

        logger.track(EVENT_EXPERIMENT_ASSIGNED, bundle)
    }

    open fun observe(): Observable<Pair<ExperimentInfo, TmgExperimentInfo>> {
        return subject
                .filter { info ->
                    !recordedStore.contains(info)
                }
                .flatMapSingle { info ->
                    configApi.recordExperimentAssignment(info.name, TmgExperimentAssignmentRequest(info.phaseId, info.variantId))
                            .subscribeOn(Schedulers.io())
                            .toFlowable()
                            .retryWhen(retryPolicy)
                            .singleOrError()
                            .doOnSuccess { recordedStore.add(info) }
                            .doOnSuccess { trackExperimentAssigned(info, it) }
                            .doFinally { pendingStore.remove(info) }
                            .map { tmgInfo -> info to tmgInfo }
                            .onErrorResumeNext { exception: Throwable ->
                                Single.error(RuntimeException("Error recording assignment for $info", exception))
                            }
                }
    }

    open fun recordExperimentAssignment(info: ExperimentInfo) {
        // add returns false while the same info is pending, which drops duplicates until its call
        // finishes.
        if (pendingStore.add(info)) {
            subject.onNext(info)
        }
    }
}
