/*
 * Builds, on each call, one chat stream chosen by classId. Most ids map streamerSubscriptionConfig
 * or newViewerNotificationsConfig through a ChatViewModelKtLambda2 mapper that wraps a
 * ChatViewModelKtLambda56. Id 5 also combines that mapped stream with currentBattle. Any other id
 * returns newSubscriberMessageSubject unchanged.
 */
package io.wondrous.sns.chat

import io.reactivex.Observable

// classId selects which config stream this instance builds
class ChatViewModelKtLambda7(private val chatViewModel: ChatViewModelKt, private val classId: Int): () -> Any {

	override operator fun invoke(): Any {
return when (classId) {
0-> chatViewModel.streamerSubscriptionConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(2), 20))
1-> chatViewModel.streamerSubscriptionConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(5), 24))
// With replay().refCount(), all subscribers share one upstream subscription, and late subscribers
// get the earlier items, while at least one subscriber remains.
2-> chatViewModel.streamerSubscriptionConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(4), 22)).replay().refCount()
3-> chatViewModel.newViewerNotificationsConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(7), 26))
4-> chatViewModel.streamerSubscriptionConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(6), 25))
5-> Observable.combineLatest(chatViewModel.streamerSubscriptionConfig.map(ChatViewModelKtLambda2(ChatViewModelKtLambda56(3), 21)), chatViewModel.currentBattle, ChatViewModelKtLambda35(ChatViewModelKtLambda47(12), 2))
else-> chatViewModel.newSubscriberMessageSubject
}
}
}
