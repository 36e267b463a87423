/*
 * Click listener whose classId picks which view-model subject gets an emission. Ids 0–2 map to
 * replay, challenges and info. Any other id maps to send-product.
 */
package sns.bingo

import android.view.View
import com.meetme.utils.rxjava.emit

class SnsBingoLambda2(
    val fragment: SnsBingoFragment,
    val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> fragment.viewModel.replaySelectedSubject.emit()
            1 -> fragment.viewModel.challengesClickedSubject.emit()
            2 -> fragment.viewModel.infoClickedSubject.emit()
            else -> fragment.viewModel.sendProductClickSubject.emit()
        }
    }
}
