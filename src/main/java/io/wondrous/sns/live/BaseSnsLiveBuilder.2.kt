package io.wondrous.sns.live

/**
 * Identity mutator that returns its argument unchanged, so applying it changes nothing.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
val noOpMutator: SnsDataComponentMutator = { it }
