package io.wondrous.sns.economy

/**
 * Describes how a user got to an in-app store
 */
enum class ConsumablesInAppEntryPoint {

    /**
     * User got to store by clicking button "Buy"
     */
    BUY_BUTTON,

    /**
     * User got to store through an upsell
     */
    UPSELL
}
