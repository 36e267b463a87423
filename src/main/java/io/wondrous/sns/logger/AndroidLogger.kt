/*
 * LogFunction singleton with no members of its own, which the logging helpers use.
 */
package io.wondrous.sns.logger

object AndroidLogger : LogFunction
