/*
 * Turns an optional streaming view model pushed into subject into a stream of client roles. Each
 * new push replaces the previous model's role stream.
 */
package io.wondrous.sns.broadcast.video

import com.meetme.broadcast.event.ClientRoleEvent
import com.meetme.broadcast.service.StreamingViewModel
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import sns.option.Option
import tmg.broadcast.model.ClientRole

class RxVideoEvents {

    /**
     * Keeps only the latest push and replays it, so a late subscriber to clientRole still gets the
     * current model.
     */
    @JvmField
    val subject = BehaviorProcessor.create<Option<StreamingViewModel>>()

    @JvmField
    val clientRole: Flowable<ClientRole> = subject
        .switchMap { streamingViewModelOption ->
            if (streamingViewModelOption.isDefined) {
                val streamingViewModel = streamingViewModelOption.get()
                // Read at subscription, not at push time.
                val currentRole = Flowable.fromCallable { streamingViewModel.currentClientRoleEvent }
                // Current role first, then every later role change; shared and started as a viewer
                currentRole
                    .concatWith(streamingViewModel.eventsSource.streamingEvents
                        .ofType(ClientRoleEvent::class.java))
                    .map { event -> event.newRole }
                    .replay(1)
                    .refCount()
                    .startWith(ClientRole.Viewer)
                    .distinctUntilChanged()
            } else {
                // An empty option ends the previous model's roles and emits nothing new.
                Flowable.empty()
            }
        }
}
