/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.rensavik.android.models.net.product

interface PaywallView {}
