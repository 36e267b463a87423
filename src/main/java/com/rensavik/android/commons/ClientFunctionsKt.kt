/*
 * Reads the preferred language and the id of the session's profile from the API client, as text.
 */
@file:JvmName("ClientFunctionsKt")

package com.rensavik.android.commons

import android.content.Context
import com.rensavik.android.net.HornetApiClientImpl

/**
 * If there is no session, no profile or no value, toString on the null gives the text "null".
 */
fun clientLanguage(context: Context): String = HornetApiClientImpl.getInstance(context).sessionKernel.session?.profile?.preferredLanguage.toString()

fun clientProfileId(context: Context): String= HornetApiClientImpl.getInstance(context).sessionKernel.session?.profile?.id.toString()
