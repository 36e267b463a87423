/*
 * Abstract base for Android-context services that expose a remote destination.
 */
package com.rensavik.android.kernels

import android.content.Context

abstract class AwsService(clientId: String, val context: Context) {
    abstract val remoteDestination: String

    companion object {}
}
