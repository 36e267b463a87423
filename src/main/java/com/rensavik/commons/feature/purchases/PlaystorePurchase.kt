/*
 * Abstract purchase record holding a data string and its signature, filled in by subclasses.
 */
package com.rensavik.commons.feature.purchases

abstract class PlaystorePurchase(open val data: String, open val signature: String)
