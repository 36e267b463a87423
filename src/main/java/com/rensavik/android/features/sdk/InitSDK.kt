/*
 * Declares an empty interface, which the three SDK interfaces above extend.
 */
package com.rensavik.android.features.sdk

interface InitSDK
