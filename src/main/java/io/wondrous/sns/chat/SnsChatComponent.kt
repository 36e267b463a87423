/*
 * Dagger subcomponent under SnsChatScope that injects ChatInputFragment; a Factory builds it from
 * a Fragment.
 */
package io.wondrous.sns.chat

import androidx.fragment.app.Fragment
import io.wondrous.sns.chat.input.ChatInputFragment
import dagger.BindsInstance
import dagger.Subcomponent

@SnsChatScope
@Subcomponent
interface SnsChatComponent {

    fun inject(inputFragment: ChatInputFragment)

    @Subcomponent.Factory
    interface Factory {
        // The Fragment passed here becomes injectable in this component's graph.
        fun create(@BindsInstance fragment: Fragment): SnsChatComponent
    }
}
