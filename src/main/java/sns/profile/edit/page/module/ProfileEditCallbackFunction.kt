/*
 * Maps values emitted by the edit module fragments onto page callback actions, with one instance
 * per classId wrapping the shared callback. invoke casts the value to the type its case expects
 * and then calls the callback, so the classId chosen at construction must match what the source
 * emits.
 */
package sns.profile.edit.page.module

import sns.profile.edit.page.ProfiledEditPageCallback

/**
 * Forwards confirm, cancel, loading and next-button state events of the edit
 * module fragments to the page callback; [classId] selects the action.
 */
class ProfileEditCallbackFunction(
    private val callback: ProfiledEditPageCallback,
    private val classId: Int,
) : (Any?) -> Any? {
    /**
     * Always returns Unit whatever the case. A value of the wrong type makes the cast throw
     * ClassCastException before the callback is touched.
     */
    override fun invoke(value: Any?): Any? {
        // Cases 0, 3, 5, 7, 9, 12, 16 and 18 continue the flow, 4 cancels it, and 11 toggles the
        // next button. Every other id, including unknown ones, shows or hides loading.
        when (this.classId) {
            0 -> {
                value as Unit
                callback.flowContinue()
            }
            1 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            2 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            3 -> {
                value as Unit
                callback.flowContinue()
            }
            4 -> {
                value as Unit
                callback.flowCancel()
            }
            5 -> {
                value as Unit
                callback.flowContinue()
            }
            6 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            7 -> {
                value as Unit
                callback.flowContinue()
            }
            8 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            9 -> {
                value as Unit
                callback.flowContinue()
            }
            10 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            11 -> {
                // For example, classId 11 with true enables the next button, and false disables
                // it.
                val isNotEmpty = value as Boolean
                callback.navView.nextButton.isEnabled = isNotEmpty
            }
            12 -> {
                value as Unit
                callback.flowContinue()
            }
            13 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            14 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            15 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            16 -> {
                value as Unit
                callback.flowContinue()
            }
            17 -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
            18 -> {
                value as Unit
                callback.flowContinue()
            }
            else -> {
                val loading = value as Boolean
                callback.showLoading(loading)
            }
        }
        return Unit
    }
}
