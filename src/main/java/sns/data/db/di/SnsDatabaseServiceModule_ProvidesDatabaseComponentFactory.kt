/*
 * Builds a new LazySnsDatabaseComponent around the Context from contextProvider on every get call.
 * It has no null check, because a constructor call cannot produce null.
 */
package sns.data.db.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.data.db.SnsDatabaseComponent
import sns.data.db.internal.LazySnsDatabaseComponent

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsDatabaseServiceModule_ProvidesDatabaseComponentFactory(
  @JvmField val contextProvider: Provider<Context>,
) : Factory<SnsDatabaseComponent> {
  override fun get(): SnsDatabaseComponent {
    val context = contextProvider.get()
    return LazySnsDatabaseComponent(context)
  }
}
