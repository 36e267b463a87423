package com.rensavik.android.features.api

/**
 * Declares no members. ApiErrorHandler is its only shown implementation.
 */
interface IApiErrorHandler
