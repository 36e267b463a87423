/*
 * Declares an empty interface with no methods.
 */
package com.rensavik.android.features.vls.api.oauth

interface VLSAuthApiService
