/*
 * Authorization mode enum with two constants, Default and None.
 */
package io.wondrous.sns.oauth

enum class AuthType {
    Default,
    None,
}
