package io.wondrous.sns.miniprofile

import androidx.core.util.Consumer

/** Forwards an error to one of the view model's error live data, chosen by [classId]. */
class `MiniProfileViewModel$$ExternalSyntheticLambda199`(
    private val model: MiniProfileViewModel,
    private val classId: Int
) : Consumer<Any> {
    
    override fun accept(p0: Any) {
        val e = p0 as Throwable
        // postValue may be called from any thread. Assigning value must happen on the main thread.
        when(classId) {
            0 -> model.appUserErrorLiveData.postValue(e)
            else -> model.profileErrorLiveData.value = e
        }
    }
}
