/*
 * An empty Dagger module; listing it on FragmentComponent adds no bindings.
 */
package io.wondrous.sns.util.permissions

@dagger.Module
object RequestPermissionsModule
