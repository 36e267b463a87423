/*
 * Declares an empty Dagger module that cannot be instantiated from outside.
 */
package sns.profile.data.tmg

import dagger.Module

@Module
class TmgProfileModule private constructor()
