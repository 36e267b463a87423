/*
 * Declares an empty object with no members or behavior.
 */
package io.wondrous.sns.core

object VariantConfig
