package com.rensavik.commons.extensions

/** Appends a paywall query parameter, using '&' when the URL already has a query. */
fun String.appendUrlParam(value: String): String =
    "$this${if (contains("\\?.+=.+".toRegex())) "&paywall=" else "?paywall="}$value"
