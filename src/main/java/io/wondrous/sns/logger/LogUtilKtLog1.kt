/*
 * Log message producer that builds the throwable's string only when invoked.
 */
package io.wondrous.sns.logger

class ThrowableLogMessage(val throwable: Throwable) :
    Function0<String> {

    override fun invoke() = "${throwable}"
}
