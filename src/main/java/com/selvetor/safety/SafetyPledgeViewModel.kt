/*
 * Exposes the safety pledge pages, a completion signal and a config flag to the UI as LiveData.
 * When the interstitial is enabled it offers four fixed pages, otherwise none. The UI pushes each
 * acknowledged page into acknowledgedSubject, and those pages build up into a seen set. Dismiss
 * emits true once no pages are shown or every shown page has been seen, and the completion time is
 * stored in the seen preference when all pages are seen.
 */
package com.selvetor.safety

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.SafetyConfig
import javax.inject.Inject

internal class SafetyPledgeViewModel @Inject constructor(
    interstitial: SafetyPledgeInterstitial,
    private val configRepository: ConfigRepository
) : ViewModel() {

    val acknowledgedSubject = PublishSubject.create<SafetyPledgePage>()

    val pages: LiveData<List<SafetyPledgePage>>
    val dismiss: LiveData<Boolean>

    val showBackgroundCheckText: LiveData<Boolean>

    init {
        val seenSet = mutableSetOf<SafetyPledgePage>()
        // Scan emits the empty seed first and then mutates and re-emits that same set instance, so
        // each emission is the one growing set; the cache replays past emissions to later
        // subscribers.
        val seenSetObservable = acknowledgedSubject.scan(seenSet) { seen, page -> seen.apply { add(page) } }
            .cacheWithInitialCapacity(16)

        val pagesObservable = interstitial.isEnabled
            .switchMap {
                if (it) {
                    Observable.just(pageList)
                } else {
                    Observable.just(emptyList())
                }
            }

        // True when the interstitial is disabled, because no pages are shown.
        val dismissObservable = pagesObservable
            .map { (it.isEmpty()) }

        pages = pagesObservable
            .toLiveData()

        // Either condition dismisses; for example, after INTRO, MEET_SAFELY, PERSONAL_INFO and
        // MONEY are all acknowledged, containsAll becomes true. The filter passes only true, so
        // the UI never sees false.
        dismiss = Observable
            .combineLatest(
                dismissObservable,
                Observable
                    .combineLatest(
                        pagesObservable,
                        seenSetObservable,
                        BiFunction { shownPages: List<SafetyPledgePage>, seenPages: Set<SafetyPledgePage> ->
                            shownPages.isNotEmpty() && seenPages.containsAll(shownPages)
                        }
                    )
                    .doOnNext { dismiss ->
                        // side effect, persist the time that the pledge was completed
                        if (dismiss) {
                            // Stores the preference clock's current time as the moment the pledge
                            // was completed.
                            val seenPreference = interstitial.seenPreference
                            seenPreference.set(seenPreference.clock.currentTime())
                        }
                    },
                BiFunction { dismiss: Boolean, userDismiss: Boolean -> dismiss || userDismiss }
            )
            .defaultIfEmpty(true) // if dismissObservable gives back empty, that means it's fully dismissed
            .filter { it }
            .toLiveData()

        // Reads the safety config on the io scheduler and maps it to the background-check text
        // flag.
        showBackgroundCheckText = configRepository.getSafetyConfig()
            .map(SafetyConfig::showPledgeBackgroundCheckText)
            .subscribeOn(Schedulers.io())
            .toLiveData()
    }

    private companion object {
        private val pageList = listOf(
            SafetyPledgePage.INTRO,
            SafetyPledgePage.MEET_SAFELY,
            SafetyPledgePage.PERSONAL_INFO,
            SafetyPledgePage.MONEY
        )
    }
}
