package com.rensavik.android.features.events

/**
 * Declares no members, so implementing it requires nothing.
 */
interface IHornetEventLogger
