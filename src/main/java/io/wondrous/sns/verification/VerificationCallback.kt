/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package io.wondrous.sns.verification

interface VerificationCallback
