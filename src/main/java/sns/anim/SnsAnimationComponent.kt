/*
 * A Dagger component that takes all of its dependencies as bound instances through the builder and
 * injects them into AnimationsDisplayManager fields.
 */
package sns.anim

import android.content.Context
import android.media.SoundPool

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.logger.SnsLogger

import kotlin.jvm.JvmStatic

import dagger.BindsInstance
import dagger.Component
import sns.file.loader.FileLoader
import sns.sound.manager.SoundManager

@Component
abstract class SnsAnimationComponent {

    abstract fun inject(manager: AnimationsDisplayManager)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun logger(logger: SnsLogger): Builder

        @BindsInstance
        fun imageLoader(imageLoader: SnsImageLoader): Builder

        @BindsInstance
        fun fileLoader(fileLoader: FileLoader): Builder

        @BindsInstance
        fun soundManager(soundManager: SoundManager): Builder

        @BindsInstance
        fun soundPool(soundPool: SoundPool): Builder

        fun build(): SnsAnimationComponent
    }

    companion object {

        @JvmStatic
        fun fromBuilder(): Builder = DaggerSnsAnimationComponent.builder()
    }
}
