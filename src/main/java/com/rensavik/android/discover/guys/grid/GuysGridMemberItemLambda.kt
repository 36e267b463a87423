/*
 * Captures every argument of one memberGridItem call so it can be replayed with the Composer that
 * arrives as the first parameter; the second parameter is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.BlurType

// restarts memberGridItem on recomposition
internal class GuysGridMemberItemLambda(
    private val modifier: Modifier,
    private val result: MemberList.MemberSearchResult,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val type: BlurType,
    private val changed: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // ORing 1 into changed sets the force bit before updateChangedFlags, so the replayed call
        // runs instead of skipping.
        memberGridItem(
            modifier,
            result,
            flag1,
            flag2,
            flag3,
            type,
            p1 as Composer,
            updateChangedFlags(changed or 0x1),
        )
    }
}
