/*
 * Declares the AdUtils class, which has no members or behaviour.
 */
package com.rensavik.commons.ads

class AdUtils
