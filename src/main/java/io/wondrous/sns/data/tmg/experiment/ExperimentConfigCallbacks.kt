/*
 * Forwards config hits on experiment names to the assignment manager, so that each experiment that
 * is read gets its assignment recorded; misses and unexpected values are ignored.
 */
package io.wondrous.sns.data.tmg.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.ExperimentInfo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExperimentConfigCallbacks @Inject constructor(
        private var experimentAssignmentManager: ExperimentAssignmentManager
) : ConfigContainer.Callbacks {

    var experimentsToLog: Map<String, ExperimentInfo>? = null

    override fun onHit(name: String, value: Any?) {
        // Hits are ignored until experimentsToLog is set, and names missing from the map are
        // skipped.
        val infos = experimentsToLog ?: return

        infos[name]?.let {
            experimentAssignmentManager.recordExperimentAssignment(it)
        }
    }

    override fun onMiss(name: String, defValue: Any?) {
    }

    override fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String) {
    }
}
