/*
 * Pangle-side implementation of INimbusSDK with no members of its own.
 */
package com.rensavik.android.ads.providers.nimbus

import com.rensavik.android.features.sdk.INimbusSDK

class NimbusSDK : INimbusSDK
