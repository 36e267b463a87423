/*
 * Turns TMG config responses into app-side types, copying experiment fields one by one and
 * wrapping the raw JSON in a container.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.api.tmg.config.model.TmgExperimentInfo
import io.wondrous.sns.api.tmg.config.response.ConfigWithExperiments
import io.wondrous.sns.data.experiment.ExperimentInfo
import io.wondrous.sns.data.tmg.config.JsonConfigContainer
import javax.inject.Inject

/**
 * Holds no state, so it can be injected without arguments.
 */
class TmgConfigConverter @Inject constructor() {
    private fun convertExperimentInfo(experimentInfo: TmgExperimentInfo): ExperimentInfo {
        return ExperimentInfo(
            name = experimentInfo.name,
            phaseId = experimentInfo.phaseId,
            variantId = experimentInfo.variantId,
        )
    }

    /**
     * A null map yields null, not an empty map, and keys stay as given, so {"a": x} becomes {"a":
     * converted x}.
     */
    fun convertExperiments(experiments: Map<String, TmgExperimentInfo>?): Map<String, ExperimentInfo>? {
        return experiments?.mapValues { convertExperimentInfo(it.value) }

    }

    /**
     * Only the JSON element is read, and "$" is the JSONPath root.
     */
    fun convertJsonConfig(configPair: ConfigWithExperiments): ConfigContainer {
        return JsonConfigContainer(configPair.jsonElement, "$")
    }
}
