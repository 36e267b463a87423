/*
 * Ignores its input and always returns Unit, keeping only the emission itself.
 */
package io.wondrous.sns.streamerprofile

object StreamerProfileUnitMapper : (Any) -> Any {
    override fun invoke(it: Any): Any = Unit
}
