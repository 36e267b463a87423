/*
 * Declares an empty Dagger subcomponent with no modules, bindings or entry points.
 */
package io.wondrous.sns.util.permissions

import dagger.Subcomponent

@Subcomponent
interface RequestPermissionsComponent
