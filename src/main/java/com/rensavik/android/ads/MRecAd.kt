package com.rensavik.android.ads

/**
 * Ad object carrying the name of the provider that supplied it. With no provider given it is an
 * MRec of the first provider configured for the MRec placement.
 */
open class MRecAd(val provider: String = AdControllerImpl.getProvidersForPlacement("hmrec").firstOrNull() ?: "") : AdapterAd()
