/*
 * Dagger module whose body declares no bindings.
 */
package io.wondrous.sns.api.parse.di;

@dagger.Module
public abstract class SnsParseApiModule {
}
