/*
 * Dagger component under LazyScope that builds SNS data access from a Parse data component, a TMG
 * data component and LazyModule. Callers get the builder from builder(), supply both dependency
 * components and the optional bound values, and then call build(). The tag data sources and the
 * token manager are nullable and qualified by FromBuilder, so passing null is allowed.
 */
package io.wondrous.sns.live.di

import com.meetme.broadcast.data.tokens.AsyncChannelTokenManager
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.di.TmgDataComponent
import io.wondrous.sns.data.parse.di.ParseDataComponent
import io.wondrous.sns.di.FromBuilder
import kotlin.jvm.JvmStatic
import dagger.BindsInstance
import dagger.Component
import sns.tags.data.SnsTagsDataSource
import sns.tags.data.TagsSource

@LazyScope
@Component(
    dependencies = [ParseDataComponent::class, TmgDataComponent::class],
    modules = [LazyModule::class]
)
interface LazySnsDataComponent : SnsDataComponent {
    @Component.Builder
    interface Builder {
        fun build(): LazySnsDataComponent
        fun parse(component: ParseDataComponent): Builder
        fun tmg(component: TmgDataComponent): Builder
        @BindsInstance
        fun tagsDataSource(@FromBuilder tagsDataSource: Map<TagsSource, SnsTagsDataSource>?): Builder
        @BindsInstance
        fun tokenManager(@FromBuilder tokenManager: AsyncChannelTokenManager?): Builder
    }

    companion object {
        /**
         * JvmStatic lets Java callers write LazySnsDataComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = DaggerLazySnsDataComponent.builder()
    }
}
