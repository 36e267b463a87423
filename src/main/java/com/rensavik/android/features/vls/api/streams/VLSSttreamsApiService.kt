package com.rensavik.android.features.vls.api.streams

/**
 * Declares no members, so it places no requirements on implementations.
 */
interface VLSSttreamsApiService
