/*
 * Supplies the level progress screen from AbsLevelProgressActivity with a viewer progress
 * fragment, passing the requested user id under the "arg_user_id" argument key.
 */
package io.wondrous.sns.levels.progress.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.common.AbsLevelProgressActivity

class LevelViewerProgressActivity : AbsLevelProgressActivity() {

    override fun createFragment(@TmgUserId userId: String): Fragment =
        LevelViewerProgressFragment().apply {
            arguments = Bundle().apply {
                putString("arg_user_id", userId)
            }
        }

    companion object
}
