/*
 * An empty Dagger module interface that declares no bindings.
 */
package sns.profile.edit.page.module

@dagger.Module
interface ProfileEditModulesModule
