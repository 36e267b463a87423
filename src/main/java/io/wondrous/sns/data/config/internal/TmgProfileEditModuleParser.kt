/*
 * Builds a profile-edit screen configuration from a ConfigContainer tree. parse reads the global
 * enabled flag and picks a per-source container, falling back to the default source when that
 * container's order list is empty. It then resolves the header, the footer and each ordered module
 * name into a typed module. A name is looked up first under editSharedProfile.modules and then
 * under live.dataCollection.modules, and whichever has a "type" string is used. parseModule
 * switches on that type to a builder, and the builders share helpers that fill absent keys with
 * hardcoded defaults for text limits, height units and select lists.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.Interest
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SearchGender
import java.util.Locale
import sns.profile.converter.TmgProfileConverter
import sns.profile.edit.config.ProfileEditAboutMeModule
import sns.profile.edit.config.ProfileEditAgeModule
import sns.profile.edit.config.ProfileEditBodyTypeModule
import sns.profile.edit.config.ProfileEditConfig
import sns.profile.edit.config.ProfileEditCovidVaxStatusModule
import sns.profile.edit.config.ProfileEditEducationModule
import sns.profile.edit.config.ProfileEditEthnicityModule
import sns.profile.edit.config.ProfileEditFirstLastNameModule
import sns.profile.edit.config.ProfileEditFirstNameModule
import sns.profile.edit.config.ProfileEditGenderModule
import sns.profile.edit.config.ProfileEditHasChildrenModule
import sns.profile.edit.config.ProfileEditHeightModule
import sns.profile.edit.config.ProfileEditInterestedInModule
import sns.profile.edit.config.ProfileEditInterestsModule
import sns.profile.edit.config.ProfileEditLanguageModule
import sns.profile.edit.config.ProfileEditLiveAboutModule
import sns.profile.edit.config.ProfileEditLocationModule
import sns.profile.edit.config.ProfileEditLookingForModule
import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.config.ProfileEditOrientationModule
import sns.profile.edit.config.ProfileEditReligionModule
import sns.profile.edit.config.ProfileEditSearchGenderModule
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.config.ProfileEditSmokingModule
import sns.profile.edit.config.ProfileEditSubtitleModule
import sns.profile.edit.config.ProfileEditTextModule
import sns.profile.edit.config.ProfileEditTitleModule

object TmgProfileEditModuleParser {

    /**
     * Used as the raw "values" list by the gender and search-gender builders when the container
     * supplies none.
     */
    private val DEFAULT_GENDER_LIST = listOf("male", "female", "other")

    /**
     * Read only by createPredefinedOptionsSelectModule to narrow its fixed option list.
     */
    private const val INCLUDED_VALUES = "includedValues"
    private const val EXCLUDED_VALUES = "excludedValues"
    /**
     * Raw option list read by createSelectModule and the gender builders; each entry is
     * transformed and entries the transform rejects are dropped.
     */
    private const val SELECT_VALUES = "values"

    /**
     * Bounds for how many options may be picked; maxSelectCount is ignored whenever a caller
     * passes maxOverride.
     */
    private const val SELECT_MIN_COUNT = "minSelectCount"
    private const val SELECT_MAX_COUNT = "maxSelectCount"
    /**
     * Read both on each module through getIsGdprMessageRequired and on the select payload inside
     * createSelectModule, defaulting to false in both places.
     */
    private const val IS_GDPR_MESSAGE_REQUIRED = "isGDPRMessageRequired"

    /**
     * Passing maxOverride = 1 makes maxSelectCount always 1, even if the config sets
     * maxSelectCount to 5. With minDefault 0 the choice stays optional unless the config sets
     * minSelectCount.
     */
    internal fun <T> ConfigContainer.createSingleSelect(
        minDefault: Int = 0, transform: (String) -> T?
    ): ProfileEditSelectModule<T> {
        return createSelectModule(
            minDefault = minDefault,
            maxOverride = 1,
            transform = transform
        )
    }

    /**
     * The enabled flag comes from the root rather than the source container. Header, footer and
     * content names all go through the same lookup: a missing header or footer becomes null, and
     * unresolved content names are dropped.
     */
    fun parse(root: ConfigContainer, source: String): ProfileEditConfig {
        val isEnabled = root.getBoolean("editSharedProfile.enabled")
        val sourceContainer = sourceContainer(root, source)
        val headerName = sourceContainer.getString("header")
        val footerName = sourceContainer.getString("footer")
        // Keeps the configured order. A name listed twice produces two separate module instances,
        // and a name whose type is unknown or whose title has no textKey vanishes silently.
        val modules = sourceContainer.getStringList("order").mapNotNull { name ->
            resolveModule(root, name)
        }
        return ProfileEditConfig(
            enabled = isEnabled,
            headerModule = resolveModule(root, headerName),
            footerModule = resolveModule(root, footerName),
            contentModules = modules
        )
    }

    /**
     * The whole container is swapped, so a source with an empty order also loses its own header
     * and footer. For example, a source whose order is empty gets the default source's header,
     * footer and order. The default container is returned without checking its own order.
     */
    private fun sourceContainer(root: ConfigContainer, source: String): ConfigContainer {
        val sourceContainer = root.getContainer("editSharedProfile.source.$source")
        return if (sourceContainer.getStringList("order").isEmpty()) {
            // fallback to default source
            root.getContainer("editSharedProfile.source.default")
        } else {
            sourceContainer
        }
    }

    private fun resolveModule(
        root: ConfigContainer, name: String?
    ): ProfileEditModuleConfig? {
        // A null name, such as a missing header key, short-circuits to null without any lookup.
        return name?.let {
            // check if module can be found outside data collection
            findModuleContainer(root, it)
        }?.let { parseModule(it) }
    }

    /**
     * Only the presence of a "type" string decides which location counts. If both locations define
     * the key with a type, the editSharedProfile entry wins and the data-collection entry is never
     * read.
     */
    private fun findModuleContainer(
        root: ConfigContainer, key: String
    ): ConfigContainer? {
        val profileContainer = root.getContainer("editSharedProfile.modules.$key")
        return if (profileContainer.getString("type") == null) {
            root.getContainer("live.dataCollection.modules.$key").takeIf {
                it.getString("type") != null
            }
        } else {
            profileContainer
        }
    }

    /**
     * Unknown or missing type strings return null, and title or subtitle modules without a textKey
     * also return null. Callers therefore treat null as "skip this module".
     */
    fun parseModule(container: ConfigContainer): ProfileEditModuleConfig? =
        when (container.getString("type")) {
            "profileFirstName" -> createFirstNameModule(container)
            "profileFirstLastName" -> createFirstLastNameModule(container)
            "profileAboutMe" -> createAboutMeModule(container)
            "profileLiveAboutMe" -> createLiveAboutMeModule(container)
            "profileLocation" -> createLocationModule(container)
            "profileBirthDate" -> createAgeModule(container)
            "profileGender" -> createGenderModule(container)
            "profileInterestedIn" -> createInterestedInModule(container)
            "profileLanguage" -> createLanguagesModule(container)
            "profileInterests" -> createInterestsModule(container)
            "profileHeight" -> createHeightModule(container)
            "profileReligion" -> createReligionModule(container)
            "profileSmoking" -> createSmokingModule(container)
            "profileEthnicity" -> createEthnicityModule(container)
            "profileHasChildren" -> createHasChildrenModule(container)
            "profileLookingFor" -> createLookingForModule(container)
            "profileOrientation" -> createOrientationModule(container)
            "profileEducation" -> createEducationModule(container)
            "profileSearchGender" -> createSearchGenderModule(container)
            "profileBodyType" -> createBodyTypeModule(container)
            "titleText" -> createTitleModule(container)
            "subtitleText" -> createSubtitleModule(container)
            "profileCovidVaccineStatus" -> createCovidVaxStatus(container)
            else -> null
        }

    // region Module creation
    private fun createFirstNameModule(container: ConfigContainer) =
        ProfileEditFirstNameModule(
            enabled = true,
            config = parseNameModule(container, 1),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * The first name defaults to a minimum length of 1 and the last name to 0, so only the first
     * name is required unless the config overrides it. Text limits come from the firstName and
     * lastName sub-containers, while the GDPR flag comes from the parent.
     */
    private fun createFirstLastNameModule(container: ConfigContainer) =
        ProfileEditFirstLastNameModule(
            enabled = true,
            firstNameConfig = parseNameModule(container.getContainer("firstName"), 1),
            lastNameConfig = parseNameModule(container.getContainer("lastName"), 0),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * Shares parseAboutModule's limits with the live variant: 1 to 500 characters and 5 to 8 lines
     * unless the config overrides them.
     */
    private fun createAboutMeModule(container: ConfigContainer) =
        ProfileEditAboutMeModule(
            enabled = true,
            config = parseAboutModule(container),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    private fun createLiveAboutMeModule(container: ConfigContainer) =
        ProfileEditLiveAboutModule(
            enabled = true,
            config = parseAboutModule(container),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * Both location options default to off when their keys are absent.
     */
    private fun createLocationModule(container: ConfigContainer) =
        ProfileEditLocationModule(
            onlyShowMyCountry = container.getBoolean("onlyShowMyCountryOptionEnabled", false),
            locationServiceEnabled = container.getBoolean("locationServiceEnabled", false),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    private fun createAgeModule(container: ConfigContainer) =
        ProfileEditAgeModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * A single choice; raw values that convertInterestedIn maps to null are dropped from the
     * options.
     */
    private fun createInterestedInModule(container: ConfigContainer) =
        ProfileEditInterestedInModule(
            enabled = true,
            payload = container.createSingleSelect { TmgProfileConverter.convertInterestedIn(it) },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * Raw strings are mapped through genderFromApi, and both null results and Gender.UNKNOWN are
     * removed. Order follows the config list, and duplicates are kept.
     */
    private fun createGenderModule(container: ConfigContainer) =
        ProfileEditGenderModule(
            genders = container.getStringList(SELECT_VALUES, DEFAULT_GENDER_LIST)
                .mapNotNull(CommonConverter::genderFromApi).filterNot { it == Gender.UNKNOWN },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * A multi-select with a default maximum of 100. "not_specified" maps to
     * Profiles.LOCALE_UNDEFINED. Every other tag goes through Locale.forLanguageTag, which returns
     * a Locale rather than null, so no entry is dropped here.
     */
    private fun createLanguagesModule(container: ConfigContainer) =
        ProfileEditLanguageModule(
            enabled = true,
            payload = container.createSelectModule { languageTag ->
                if (languageTag == "not_specified") Profiles.LOCALE_UNDEFINED else
                    Locale.forLanguageTag(languageTag)
            },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * Options come from the full Interest enum rather than the "values" key, narrowed by
     * includedValues or excludedValues. Unlike createSelectModule, this path does not set the
     * payload's GDPR flag.
     */
    private fun createInterestsModule(container: ConfigContainer) =
        ProfileEditInterestsModule(
            enabled = true,
            payload = container.createPredefinedOptionsSelectModule(
                values = Interest.values().asList()
            ) {
                TmgProfileConverter.convertInterest(it)
            },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * Each unit reads min, max and step from its own sub-container. Metric defaults to 90..240 and
     * imperial to 36..95, both with step 1, and required defaults to false.
     */
    private fun createHeightModule(container: ConfigContainer) =
        ProfileEditHeightModule(
            enabled = true,
            metric = container.getContainer("metric").parseUnitConfig(90, 240, 1),
            imperial = container.getContainer("imperial").parseUnitConfig(36, 95, 1),
            isRequired = container.getBoolean("required", false),
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * A single choice; raw values that convertReligion rejects are dropped.
     */
    private fun createReligionModule(container: ConfigContainer) =
        ProfileEditReligionModule(
            enabled = true,
            payload = container.createSingleSelect { TmgProfileConverter.convertReligion(it) },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * A single choice built through createSingleSelect, so maxSelectCount is always 1.
     */
    private fun createSmokingModule(container: ConfigContainer) =
        ProfileEditSmokingModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSingleSelect {
                TmgProfileConverter.convertSmoker(it)
            }
        )

    /**
     * A multi-select using createSelectModule's defaults: minimum 0 and maximum 100 unless
     * configured.
     */
    private fun createEthnicityModule(container: ConfigContainer) =
        ProfileEditEthnicityModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSelectModule(transform = TmgProfileConverter::convertEthnicity)
        )

    /**
     * A single choice; minSelectCount still comes from the config, defaulting to 0.
     */
    private fun createHasChildrenModule(container: ConfigContainer) =
        ProfileEditHasChildrenModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSingleSelect(transform = TmgProfileConverter::convertHasChildren)
        )

    /**
     * A multi-select, so several looking-for options may be chosen, up to maxSelectCount (default
     * 100).
     */
    private fun createLookingForModule(container: ConfigContainer) =
        ProfileEditLookingForModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSelectModule(transform = TmgProfileConverter::convertLookingFor)
        )

    /**
     * A single choice; raw values that convertOrientation rejects are dropped.
     */
    private fun createOrientationModule(container: ConfigContainer) =
        ProfileEditOrientationModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSingleSelect(transform = TmgProfileConverter::convertOrientation)
        )

    /**
     * A single choice; raw values that convertEducation rejects are dropped.
     */
    private fun createEducationModule(container: ConfigContainer) =
        ProfileEditEducationModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSingleSelect(transform = TmgProfileConverter::convertEducation)
        )

    /**
     * A single choice; raw values that toCovidVaccinationStatus rejects are dropped.
     */
    private fun createCovidVaxStatus(container: ConfigContainer) =
        ProfileEditCovidVaxStatusModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSingleSelect(transform = TmgProfileConverter::toCovidVaccinationStatus)
        )

    /**
     * Filtering works as in createGenderModule, and then MALE maps to SearchGender.MALE while
     * every other remaining gender maps to FEMALE. A third gender that survives the filter
     * therefore yields a second FEMALE entry, because duplicates are not removed.
     */
    private fun createSearchGenderModule(container: ConfigContainer) =
        ProfileEditSearchGenderModule(
            genders = container.getStringList(SELECT_VALUES, DEFAULT_GENDER_LIST)
                .mapNotNull(CommonConverter::genderFromApi).filterNot { it == Gender.UNKNOWN }
                .map {
                    when (it) {
                        Gender.MALE -> SearchGender.MALE
                        else -> SearchGender.FEMALE
                    }
                },
            isGdprMessageRequired = container.getIsGdprMessageRequired()
        )

    /**
     * A multi-select; raw values that toBodyType rejects are dropped.
     */
    private fun createBodyTypeModule(container: ConfigContainer) =
        ProfileEditBodyTypeModule(
            enabled = true,
            isGdprMessageRequired = container.getIsGdprMessageRequired(),
            payload = container.createSelectModule(transform = TmgProfileConverter::toBodyType)
        )

    /**
     * Without a textKey this returns null, which makes parseModule return null, so the title is
     * left out of the screen.
     */
    private fun createTitleModule(container: ConfigContainer) =
        container.getString("textKey")
            ?.let { ProfileEditTitleModule(textKey = it) }


    /**
     * Follows the same null rule as the title: a missing textKey drops the subtitle.
     */
    private fun createSubtitleModule(container: ConfigContainer) =
        container.getString("textKey")
            ?.let { ProfileEditSubtitleModule(textKey = it) }
    // endregion

    // region Parse utils

    private fun ConfigContainer.getIsGdprMessageRequired() =
        getBoolean(IS_GDPR_MESSAGE_REQUIRED, false)

    /**
     * Gives about-me text a required minimum of 1 character, up to 500, shown over 5 to 8 lines.
     */
    private fun parseAboutModule(container: ConfigContainer) =
        container.parseTextModule(
            defaultMinLength = 1,
            defaultMaxLength = 500,
            defaultMinLines = 5,
            defaultMaxLines = 8
        )

    /**
     * Name fields are single-line and at most 30 characters by default; only the minimum length
     * varies by caller.
     */
    private fun parseNameModule(container: ConfigContainer, defaultMinLength: Int) =
        container.parseTextModule(
            defaultMinLength = defaultMinLength,
            defaultMaxLength = 30,
            defaultMinLines = 1,
            defaultMaxLines = 1
        )

    /**
     * Each of the four keys falls back to its own default independently, so a config setting only
     * maxLength keeps the other three defaults. No check ensures the minimums stay below the
     * maximums.
     */
    private fun ConfigContainer.parseTextModule(
        defaultMinLength: Int,
        defaultMaxLength: Int,
        defaultMinLines: Int = 1,
        defaultMaxLines: Int = 1
    ) = ProfileEditTextModule(
        minLength = getInt("minLength", defaultMinLength),
        maxLength = getInt("maxLength", defaultMaxLength),
        minLines = getInt("minLines", defaultMinLines),
        maxLines = getInt("maxLines", defaultMaxLines)
    )

    /**
     * min and max take defaults only when their keys are absent, but step is validated: zero or
     * negative values fall back. For example, a step of -2 becomes defaultStep 1. min and max are
     * not checked against each other.
     */
    private fun ConfigContainer.parseUnitConfig(
        defaultMin: Int, defaultMax: Int, defaultStep: Int
    ): ProfileEditHeightModule.UnitConfig {
        return ProfileEditHeightModule.UnitConfig(
            min = getInt("min", defaultMin),
            max = getInt("max", defaultMax),
            step = getInt("step").takeIf { it > 0 } ?: defaultStep
        )
    }

    /**
     * The options are the transformed "values" entries in config order, with rejected entries
     * dropped. maxOverride, when non-null, replaces both the configured and default maximum, while
     * the minimum always comes from the config or minDefault.
     */
    private fun <T> ConfigContainer.createSelectModule(
        minDefault: Int = 0,
        maxDefault: Int = 100,
        maxOverride: Int? = null,
        transform: (rawValue: String) -> T?
    ): ProfileEditSelectModule<T> {
        return ProfileEditSelectModule<T>(
            values = getStringList(SELECT_VALUES).mapNotNull(transform),
            minSelectCount = getInt(SELECT_MIN_COUNT, minDefault),
            maxSelectCount = maxOverride ?: getInt(SELECT_MAX_COUNT, maxDefault),
            isGdprMessageRequired = getBoolean(IS_GDPR_MESSAGE_REQUIRED, false)
        )
    }

    /**
     * The includedValues list takes priority, and excludedValues is used only when no included key
     * survives the transform. Filtering walks the supplied values, so results keep enum order
     * rather than config order. For example, values [A, B, C] with included [C, A] yields [A, C].
     */
    internal fun <T> ConfigContainer.createPredefinedOptionsSelectModule(
        minDefault: Int = 0,
        maxDefault: Int = 100,
        maxOverride: Int? = null,
        values: List<T>,
        transform: (rawValue: String) -> T?
    ): ProfileEditSelectModule<T> {
        // An include list made only of strings the transform rejects becomes empty. That makes the
        // when fall through to the exclude list, or to all values.
        val includedKeys = getStringList(INCLUDED_VALUES).mapNotNull(transform)
        val excludedKeys = getStringList(EXCLUDED_VALUES).mapNotNull(transform)
        val availableValues = when {
            includedKeys.isNotEmpty() ->  values.filter { it in includedKeys }
            excludedKeys.isNotEmpty() -> values.filterNot { it in excludedKeys }
            else -> values
        }
        return ProfileEditSelectModule<T>(
            values = availableValues,
            minSelectCount = getInt(SELECT_MIN_COUNT, minDefault),
            maxSelectCount = maxOverride ?: getInt(SELECT_MAX_COUNT, maxDefault)
        )
    }
    // endregion
}
