package com.rensavik.android.commons.extensions

/** Call forms of the String extension properties, for callers written with getters. */
fun String.getTrimSpaces(): String = trimSpaces

fun String.getAppendVersionUrlParam(): String = appendVersionUrlParam

fun String.getPrependHttp(): String = prependHttp
