package io.wondrous.sns.api.tmg.config.response

import com.google.gson.JsonElement
import io.wondrous.sns.api.tmg.config.model.TmgExperimentInfo

/**
 * The fetched config together with the experiments to log for it.
 */
data class ConfigWithExperiments(
    // The config object
    val jsonElement: JsonElement,
    // The experiments to log, keyed by name
    val experimentsToLog: Map<String, TmgExperimentInfo>?
)
