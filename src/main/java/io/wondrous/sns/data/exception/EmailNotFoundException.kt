/*
 * SnsException whose message stays the same whether or not a cause is given.
 */
package io.wondrous.sns.data.exception

class EmailNotFoundException : SnsException {
    constructor() : super("Email not found")
    constructor(cause: Throwable?) : super("Email not found", cause)
}
