/*
 * A Dagger subcomponent whose inject method fills in a ChatMessagesFragment's dependencies.
 */
package io.wondrous.sns.ui

import dagger.Subcomponent

@Subcomponent
interface ChatMessagesComponent {

    fun inject(fragment: ChatMessagesFragment?)
}
