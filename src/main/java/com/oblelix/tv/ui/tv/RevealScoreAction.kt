package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

import kotlin.jvm.functions.Function0 as NoArgFunction
import unnamed.StateList
import unnamed.UnitValue
import unnamed.*

internal class RevealScoreAction(
    private val isScoreHidden: Boolean,
    private val revealedMatchIds: StateList<Int>,
    private val match: SportMatchItem,
) : NoArgFunction<UnitValue> {
    override fun invoke(): UnitValue {
        // isScoreHidden is fixed when the action is built; each click while hidden appends
        // match.id again, without checking for an existing entry.
        if (isScoreHidden) revealedMatchIds.add(match.id)
        return UnitValue.INSTANCE
    }
}
