/*
 * Tells a queued marker entry whether it fires the start or end callback.
 */
package sns.anim.lottie

internal enum class MarkerBoundary {
    START, END
}
