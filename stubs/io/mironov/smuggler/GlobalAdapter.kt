// Stand-in for the Smuggler parcel library (io.mironov.smuggler), which no registry serves: only the members this project calls.
package io.mironov.smuggler

/** Marks a TypeAdapter that applies to every parcelled class. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class GlobalAdapter
