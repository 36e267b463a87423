package sns.profile.edit.page.module

/**
 * Declares no bindings or includes.
 */
@sns.dagger.Module
interface ProfileEditModulesModule
