/*
 * Gives an empty VerificationHostApi implementation; the interface declares no members.
 */
package com.selvetor.verification.api

class NoOpVerificationHostApi : VerificationHostApi
