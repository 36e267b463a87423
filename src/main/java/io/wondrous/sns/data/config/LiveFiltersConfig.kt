/*
 * Settings for live filters: the gender, orientation and ethnicity options offered, the default
 * gender and orientation, and two on/off switches.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.Ethnicity

data class LiveFiltersConfig(
    val nearMyAgeEnabled: Boolean,
    val availableGenderFilters: List<String>,
    val defaultGenderFilter: String,
    val availableOrientationFilters: List<String>,
    val defaultOrientationFilter: String,
    val availableEthnicityFilters: List<Ethnicity>,
    val interestInEnabled: Boolean
)
