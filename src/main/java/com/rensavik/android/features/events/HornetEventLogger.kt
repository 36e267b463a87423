package com.rensavik.android.features.events

/**
 * Declares no members, so it adds nothing beyond the interface.
 */
class HornetEventLogger : IHornetEventLogger
