/*
 * Identifies an ad by its ad unit and provider, both nullable.
 */
package com.rensavik.commons.ads.google

interface AdWrapper {

    val adUnit:String?
    val provider:String?
}
