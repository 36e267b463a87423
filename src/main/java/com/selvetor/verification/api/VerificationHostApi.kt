/*
 * Declares an interface with no members, implemented by NoOpVerificationHostApi.
 */
package com.selvetor.verification.api

interface VerificationHostApi {
}
