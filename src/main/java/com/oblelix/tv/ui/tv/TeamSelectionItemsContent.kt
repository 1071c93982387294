/*
 * Renders one cell of a team-selection lazy grid. The class itself is the composable item-content
 * function: the grid calls invoke with an index, and the team at that index is read from items.
 * Its selected and primary state comes from selectedTeamIds and primaryTeamId, and focus adds a
 * highlight. Clicking the card passes the team to onTeamToggled. A selected team that is not
 * primary also shows a smaller button that passes it to onSetAsPrimary.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.remote.TeamItem

/**
 * The lists and flags are fixed for each instance, so a change in selection or primary team only
 * shows once a new instance built from the updated values reaches the grid.
 */
class TeamSelectionItemsContent(
    private val items: List<TeamItem>,
    private val selectedTeamIds: List<Int>,
    private val primaryTeamId: Int?,
    private val onTeamToggled: (TeamItem) -> Unit,
    private val isAr: Boolean,
    private val onSetAsPrimary: (TeamItem) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index comes from the grid and must lie within items, or this lookup throws.
        val team = items[index]
        // Each composed cell keeps its own focus-driven flag. It is remembered without keys, so it
        // survives recomposition of the same slot.
        val isHovered = remember { mutableStateOf(false) }
        val isSelected = selectedTeamIds.contains(team.id)
        val isPrimary = team.id == primaryTeamId
        val isHighlighted = isTeamHighlighted(isHovered)
        // The border checks primary first, then highlight, then selection. A focused primary team
        // keeps its gold border, and a focused selected team gets the same orange as an unfocused
        // selected one.
        val borderColor = when {
            isPrimary -> GoldPrimary
            isHighlighted -> AccentOrange
            isSelected -> AccentOrange
            else -> Color.Transparent
        }
        // Here selection outranks highlight, unlike for the border. A selected team that gains
        // focus keeps the 0.22 orange tint rather than dropping to 0.14.
        val bgColor = when {
            isPrimary -> GoldPrimary.copy(alpha = 0.18f)
            isSelected -> AccentOrange.copy(alpha = 0.22f)
            isHighlighted -> AccentOrange.copy(alpha = 0.14f)
            else -> CardBg
        }
        val cardShape = RoundedCornerShape(12.dp)
        val hoverHandler = remember { HoverStateHandler(isHovered) }
        // Keyed on the callback and the team, so a slot reused for a different index gets a
        // handler for the new team rather than the old one.
        val kotlinUnitOnClick = remember(onTeamToggled, team) { TeamToggleClickHandler(onTeamToggled, team) }
        // Clip comes first so the background is rounded. onFocusChanged sits before focusable so
        // it observes that node's focus. Padding comes last so content stays inside the border,
        // which is 2.5 dp for the primary team and 2 dp otherwise.
        Column(
            modifier = Modifier
                .clip(cardShape)
                .onFocusChanged(hoverHandler)
                .focusable()
                .clickable(onClick = kotlinUnitOnClick)
                .background(color = bgColor)
                .border(
                    width = if (isPrimary) 2.5.dp else 2.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 6.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(CardBg),
                contentAlignment = Alignment.Center
            ) {
                // The 44 dp logo sits inside a 52 dp CardBg circle, which leaves a 4 dp ring
                // around it.
                AsyncImage(
                    model = team.logo,
                    contentDescription = team.name,
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Arabic mode shows name; any other mode shows nameEn.
                val itemName = if (isAr) team.name else team.nameEn
                Text(
                    text = itemName,
                    color = if (isPrimary) GoldPrimary else Color.White,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected || isPrimary) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The check mark is left off for the primary team, because its star label below
                // already marks it.
                if (isSelected && !isPrimary) {
                    Text(
                        text = " ✓",
                        color = AccentOrange,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Unselected teams get no third row, so only an already selected team is offered the
            // set-primary action.
            if (isPrimary) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isAr) "⭐ الأساسي" else "⭐ Primary",
                    color = GoldPrimary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            } else if (isSelected) {
                Spacer(modifier = Modifier.height(4.dp))
                // This box has its own clickable, which calls onSetAsPrimary. That handler is
                // keyed on the callback and team, like the card's handler, so it follows the
                // current team.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(AccentOrange.copy(alpha = 0.2f))
                        .clickable(
                            onClick = remember(onSetAsPrimary, team) {
                                SetPrimaryClickHandler(
                                    onSetAsPrimary,
                                    team
                                )
                            }
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    val primaryText = if (isAr) "تعيين كأساسي ⭐" else "Set Primary ⭐"
                    Text(
                        text = primaryText,
                        color = AccentOrange,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
