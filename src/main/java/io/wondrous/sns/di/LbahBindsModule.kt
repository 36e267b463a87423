/*
 * Declares an empty private abstract class with no members or bindings.
 */
package io.wondrous.sns.di

private abstract class LbahBindsModule {
}
