/*
 * Video calling settings: switches for the feature, outgoing calls, encryption, menu options, chat
 * callout, warnings and tooltips. It also holds the bottom bar's button names, tooltip show limits
 * overall and per session, and integer icon and tooltip text types.
 */
package io.wondrous.sns.data.config

interface VideoCallingConfig {
    val enabled: Boolean

    val canVideoCallSkout: Boolean

    val allowOutgoingCalls: Boolean

    val enableEncryption: Boolean

    val showDisableOptionOnMenu: Boolean

    val showOptOutOptionOnMenu: Boolean

    val bottomBarButtons: List<String>

    val chatCalloutEnabled: Boolean

    val modbotWarningEnabled: Boolean

    val tooltipEnabled: Boolean

    val tooltipMaxCountToShow: Int

    val tooltipMaxCountToShowPerSession: Int

    val iconType: Int

    val tooltipTextType: Int
}
