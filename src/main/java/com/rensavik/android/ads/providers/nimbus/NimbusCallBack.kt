/*
 * Declares NimbusCallBack as an interface with no members.
 */
package com.rensavik.android.ads.providers.nimbus

interface NimbusCallBack
