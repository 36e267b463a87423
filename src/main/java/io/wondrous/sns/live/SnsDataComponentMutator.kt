package io.wondrous.sns.live

import io.wondrous.sns.data.di.SnsDataComponent

/**
 * Replaces the SDK's data component (for example with one whose repositories are swapped) before
 * the SDK first uses it.
 */
typealias SnsDataComponentMutator = (SnsDataComponent) -> SnsDataComponent
