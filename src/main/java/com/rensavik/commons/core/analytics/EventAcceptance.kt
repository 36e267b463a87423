package com.rensavik.commons.core.analytics

/**
 * Event accepts this value but never reads it, so it changes neither name nor arguments.
 */
enum class EventAcceptance {
    /**
     * Should be used in exceptions in which you need to add more events and the corresponding
     * callers haven't been broadly tested yet.
     */
    DEBUG,

    /**
     * If you are 100% sure that this is really useful, as in where should be analyzed in order
     * to generate useful insights.
     */
    APPROVED,

    /**
     * The same as [DEBUG], in case we need to deprecate these events.
     */
    DEPRECATED
}
