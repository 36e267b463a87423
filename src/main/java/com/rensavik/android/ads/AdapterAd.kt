/*
 * Empty abstract base type for ad objects; MRecAd extends it.
 */
package com.rensavik.android.ads

abstract class AdapterAd
