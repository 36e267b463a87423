package com.rensavik.android.ads

/**
 * Ad object carrying the name of the provider that supplied it.
 */
abstract class MRecAd(val provider: String) : AdapterAd()
