/*
 * Discards whatever it receives and always yields Unit in its place.
 */
package io.wondrous.sns.streamerprofile

object StreamerProfileUnitMapperAlt : (Any) -> Any {
    override fun invoke(it: Any): Any = Unit
}
