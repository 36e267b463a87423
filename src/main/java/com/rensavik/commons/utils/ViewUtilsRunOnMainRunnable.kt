/*
 * Adapts a Kotlin lambda to Runnable; run invokes the lambda on whichever thread calls it.
 */
package com.rensavik.commons.utils

internal class ViewUtilsRunOnMainRunnable(private val execute: () -> Unit) : Runnable {
    override fun run() = execute()

}
