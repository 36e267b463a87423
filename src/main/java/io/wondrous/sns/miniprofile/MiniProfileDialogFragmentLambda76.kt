/*
 * Runs the fragment's bottom-sheet setup when this Runnable is executed.
 */
package io.wondrous.sns.miniprofile

class MiniProfileDialogFragmentLambda76(
    private val fragment: MiniProfileDialogFragment
) : Runnable {
    override fun run() {
        fragment.setUpBottomSheet()
    }
}
