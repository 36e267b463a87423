/*
 * Declares an empty Dagger module whose private constructor keeps it from being instantiated.
 */
package sns.events.tmg

import dagger.Module
import sns.experimental.SnsInternal

@Module
@SnsInternal
class TmgEventsModule private constructor()
