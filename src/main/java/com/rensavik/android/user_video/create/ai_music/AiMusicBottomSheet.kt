/*
 * A bottom sheet that lists music track styles held by a UserVideoRecordingPresenter and lets the
 * user pick one. An observer on presenter.musicTrackLoadingData swaps between a loader and the
 * track list. When loading is false and no tracks are held, it fetches them from the interactor's
 * cache or from retrieveMusicTracks. A second observer on selectedTrackStyleData updates
 * selectedMusicStyle and refreshes the old and new rows. The adapter reads
 * presenter.loadedMusicTracks directly, and a tap hands the chosen style back to the presenter,
 * which drives that observer.
 */
package com.rensavik.android.user_video.create.ai_music

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.R
import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheet
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.video.MusicTrackStyle
import com.rensavik.android.user_video.create.UserVideoRecordingPresenter
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.replaceWith
import com.rensavik.android.views.loaders.RotatingLoader
import com.rensavik.commons.base.HornetViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * The track list, the loading flag and the selected style live on presenter; this sheet keeps only
 * view references, the fetch subscription and selectedMusicStyle.
 */
class AiMusicBottomSheet(

    @JvmField val presenter: UserVideoRecordingPresenter

) : HornetBottomSheet(R.layout.layout_ai_music_bottom_sheet), AiMusicBottomSheetContract {

    /**
     * These view references stay null until onViewCreated looks them up, and every use goes
     * through ?.let, so earlier calls do nothing.
     */
    private var musicTracksList: RecyclerView? = null
    private var trackLoadContainer: ViewGroup? = null
    private var trackListContainer: ViewGroup? = null
    private var icMusic: ImageView? = null
    private var musicLoader: RotatingLoader? = null
    /**
     * Holds the running track fetch so that onDestroy can cancel it.
     */
    private var musicTrackDisposable: Disposable? = null

    companion object {
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {

    }

    override fun getPresenter(): LifecycleBoundPresenter {
        return presenter
    }

    override fun onDestroy() {
        // Only a fetch that is still running is disposed, and only then is the loading flag reset,
        // so the presenter does not keep reporting loading for a fetch that will never finish.
        musicTrackDisposable?.takeIf { !it.isDisposed }?.let {
            it.dispose()
            presenter.setMusicTrackLoading(false)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        musicTracksList = view.findViewById<RecyclerView>(R.id.musicTracksList)
        trackLoadContainer = view.findViewById<ViewGroup>(R.id.trackLoadContainer)
        trackListContainer = view.findViewById<ViewGroup>(R.id.trackListContainer)
        icMusic = view.findViewById<ImageView>(R.id.icMusic)
        musicLoader = view.findViewById<RotatingLoader>(R.id.musicLoader)

        presenter.musicTrackLoadingData.observe(this) { isMusicLoading ->
            if (isMusicLoading) {
                // The swap to the loader needs contentContainer and both inner containers; it
                // fades out only if the list is currently visible.
                contentContainer?.let {
                    trackLoadContainer?.let { loadContainer ->
                        trackListContainer?.let { listContainer ->
                            listContainer.replaceWith(
                                replacement = loadContainer,
                                container = it,
                                fadeOut = listContainer.visibility == View.VISIBLE,
                                durationMillis = 5
                            )
                        }
                    }
                }
                // Restart the loader animation if it has already finished
                musicLoader?.let { loader ->
                    if (loader.completed) {
                        // Both flags are cleared before restarting, so the not-loading branch
                        // later treats the loader as running and waits for its onComplete.
                        loader.isCompleting = false
                        loader.completed = false
                        loader.animator.start()
                    }
                }
            } else {
                // With no tracks held, fetch them. On success the list is filled and loading is
                // set to false again, which re-enters this branch with a non-empty list and shows
                // it. On error the loading flag keeps its last value, but the sheet is made
                // hideable and cancelable so it can be closed.
                if (presenter.loadedMusicTracks.isEmpty()) {
                    // Cached styles are wrapped in Single.just; without a cache, the tracks come
                    // from retrieveMusicTracks.
                    val userVideoInteractor = presenter.userVideoInteractor
                    var musicTrackSource =
                        (userVideoInteractor.cachedMusicTrackStyles?.let { Single.just(it) }
                            ?: userVideoInteractor.retrieveMusicTracks()).observeOn(
                                AndroidSchedulers.mainThread()
                            )
                    // Only the uncached path turns loading on, which re-enters the observer to
                    // show the loader, and it holds the result back by one second.
                    if (userVideoInteractor.cachedMusicTrackStyles == null) {
                        presenter.setMusicTrackLoading(true)
                        musicTrackSource = musicTrackSource.delay(1, TimeUnit.SECONDS)
                    }
                    // The subscription is kept so that onDestroy can dispose it.
                    musicTrackDisposable = musicTrackSource.subscribeBy(
                        onError = {
                            dialog?.window
                                ?.decorView
                                ?.findViewById<View?>(R.id.design_bottom_sheet)
                                ?.let { BottomSheetBehavior.from(it) }
                                ?.isHideable = true
                            isCancelable = true
                        },
                        onSuccess = { tracks ->
                            presenter.loadedMusicTracks.clear()
                            presenter.loadedMusicTracks.addAll(tracks)
                            presenter.setMusicTrackLoading(false)
                        }
                    )
                } else {
                    // The swap back to the list may run later from loader.onComplete, so it checks
                    // isValid() and the containers again at that time.
                    val replaceRunnable = Runnable {
                        if (isValid()) {
                            contentContainer?.let {
                                trackListContainer?.let { listContainer ->
                                    trackLoadContainer?.let { loadContainer ->
                                        loadContainer.replaceWith(
                                            replacement = listContainer,
                                            container = it,
                                            fadeOut = loadContainer.visibility == View.VISIBLE,
                                            durationMillis = 3
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // With tracks ready, the sheet can be swiped away and cancelled, the same as
                    // after a failed fetch.
                    dialog?.window
                        ?.decorView
                        ?.findViewById<View?>(R.id.design_bottom_sheet)
                        ?.let { BottomSheetBehavior.from(it) }
                        ?.isHideable = true

                    isCancelable = true

                    // Show the track list once the loader has finished its animation
                    musicLoader?.let { loader ->
                        if (!loader.isCompleting) {
                            if (loader.completed) {
                                replaceRunnable.run()
                            } else {
                                // Wrapping the previous callback keeps whatever it does, and it
                                // runs before the swap.
                                val previousOnComplete = loader.onComplete
                                loader.onComplete = {
                                    previousOnComplete?.invoke()
                                    replaceRunnable.run()
                                }
                            }
                            // Marks the loader so a later not-loading emission swaps directly
                            // instead of chaining another callback.
                            loader.isCompleting = true
                        } else {
                            replaceRunnable.run()
                        }
                    }

                }
            }
        }

        presenter.selectedTrackStyleData.observe(this) { trackStyle ->
            val prevSelection = selectedMusicStyle
            // The new style is stored before the rows are notified, so the rebind in
            // onBindViewHolder sees the new selection.
            selectedMusicStyle = trackStyle

            presenter.loadedMusicTracks.apply {
                // Gives -1 when no loaded track has the previous id, for example when there was no
                // prior selection.
                val previousIndex = indexOfFirst { it.id == prevSelection?.id }
                val newIndex = indexOfFirst { it.id == trackStyle?.id }

                musicTracksList?.adapter?.notifyItemChanged(previousIndex)
                musicTracksList?.adapter?.notifyItemChanged(newIndex)
            }
        }

        // The adapter is attached after the observers are registered; it holds no data of its own.
        musicTracksList?.layoutManager = LinearLayoutManager(context)
        musicTracksList?.adapter = MusicTrackAdapter()
    }

    /**
     * onBindViewHolder compares each row's id against this style to set the row's selected state.
     */
    var selectedMusicStyle: MusicTrackStyle? = null

    /**
     * Row count and content come from presenter.loadedMusicTracks on every call, so the rows
     * follow that list, and changes show only after a notify call.
     */
    inner class MusicTrackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MusicTrackViewHolder(layoutInflater.inflate(R.layout.item_ai_music_track, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates MusicTrackViewHolder.
            val musicTrackViewHolder = holder as MusicTrackViewHolder
            // A null entry skips binding for that position.
            presenter.loadedMusicTracks[position]?.let { musicTrackStyle ->

                val isSelected = selectedMusicStyle?.let { musicStyle ->
                    musicTrackStyle.id == musicStyle.id
                } ?: false

                musicTrackViewHolder.musicTrackTitle.apply {
                    text = musicTrackStyle.title
                    setSelected(isSelected)
                    // A tap only informs the presenter; the highlight moves when
                    // selectedTrackStyleData emits and the observer above notifies both rows.
                    setOnClickListener {
                        presenter.setSelectedVideoTrackStyle(selectedStyle = musicTrackStyle)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return presenter.loadedMusicTracks.size
        }

        inner class MusicTrackViewHolder(itemView: View) : HornetViewHolder(itemView) {
            val musicTrackTitle: TextView = itemView.findViewById<TextView>(R.id.musicTrackTitle)
        }
    }

}
