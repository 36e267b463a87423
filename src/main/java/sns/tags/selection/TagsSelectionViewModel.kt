/*
 * Splits the tags loaded for one source into text tags (blank image URL) and image tags, and
 * splits the preselected tags the same way into LiveData. replay().refCount() lets all the derived
 * streams share one upstream subscription while at least one of them is subscribed. A load error
 * becomes an empty list. The tags the user picks leave through a subject as their ids.
 */
package sns.tags.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import sns.tags.data.SnsTagsRepository
import sns.tags.data.TagsSource
import sns.tags.data.model.Tag

internal class TagsSelectionViewModel @Inject constructor(
    source: TagsSource,
    preselectedTags: List<Tag>,
    repo: SnsTagsRepository
) : ViewModel() {

    val tagsObservable: Observable<List<Tag>> =
        repo.getTags(source)
            .onErrorReturnItem(emptyList())
            .replay()
            .refCount()

    val textTags: Observable<List<Tag>> = tagsObservable.map { allTags ->
        allTags.filter { it.imageUrl.isNullOrBlank() }
    }

    val imageTags: Observable<List<Tag>> = tagsObservable.map { allTags ->
        allTags.filter { !it.imageUrl.isNullOrBlank() }
    }

    /**
     * This is also false when loading failed, since errors map to an empty list.
     */
    val imageTagsVisible: Observable<Boolean> = imageTags.map { it.isNotEmpty() }

    val preselectedTextTags: MutableLiveData<List<Tag>> = MutableLiveData<List<Tag>>().apply {
        // The LiveData stays unset, not empty, when no preselected tag falls in this group.
        preselectedTags.filter { it.imageUrl.isNullOrBlank() }.takeIf { it.isNotEmpty() }?.let { value = it }
    }
    val preselectedImageTags: MutableLiveData<List<Tag>> = MutableLiveData<List<Tag>>().apply {
        preselectedTags.filter { !it.imageUrl.isNullOrBlank() }.takeIf { it.isNotEmpty() }?.let { value = it }
    }
    val userSelectedTags: PublishSubject<List<String>> = PublishSubject.create()

    /**
     * Sends the ids of the tags the user picked to [userSelectedTags].
     */
    fun onTagsSelected(tags: Collection<Tag>) {
        userSelectedTags.onNext(tags.map { it.id })
    }
}
