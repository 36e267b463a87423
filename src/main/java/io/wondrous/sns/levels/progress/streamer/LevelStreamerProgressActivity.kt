/*
 * Supplies the base activity with a LevelStreamerProgressFragment for the given user, passing the
 * id in the fragment's arguments.
 */
package io.wondrous.sns.levels.progress.streamer

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.common.AbsLevelProgressActivity

class LevelStreamerProgressActivity : AbsLevelProgressActivity() {

    override fun createFragment(@TmgUserId userId: String): Fragment =
        LevelStreamerProgressFragment().apply {
            arguments = Bundle().apply {
                // The same key the bottom sheet uses when it passes "me".
                putString("arg_user_id", userId)
            }
        }

    companion object
}
