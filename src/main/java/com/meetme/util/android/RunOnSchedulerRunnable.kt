/*
 * Adapts a Kotlin lambda to Runnable, calling it on each run.
 */
package com.meetme.util.android

class RunOnSchedulerRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
