/*
 * Runtime exception carrying a HornetError's message and code, plus optional payload data.
 */
package com.rensavik.commons.core.error_handling

open class HornetException(
    override val message: String? = null,
    val code: Int,
    val data: Any? = null,
) : RuntimeException() {
    constructor(error: HornetError) : this(error.message, error.code)

    companion object
}
