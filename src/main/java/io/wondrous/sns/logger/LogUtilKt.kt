@file:JvmName("LogUtilKt")

package io.wondrous.sns.logger

/** Log function backing the logging helpers of this file. */
private val logFunction: LogFunction = AndroidLogger
