/*
 * Draws one league filter chip: a rounded, padded box around its label, whose fill, border, text
 * color and font weight all switch on the isSelected flag given at construction.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip

internal class LeagueChipContent(
    private val isSelected: Boolean,
    private val label: String
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        selected: Boolean
    ): Unit {
        val chipShape = RoundedCornerShape(8.dp)
        // Clip comes before background so the rectangular fill takes the rounded shape, and
        // padding comes last so the label sits inside the border. The Long literals are narrowed
        // with toInt so they reach the packed-ARGB Color constructor.
        Box(
            Modifier.clip(chipShape).background(if (isSelected) Color(4278355143L.toInt()) else Color(4280166715L.toInt()), RectangleShape).border(1.dp, if (isSelected) Color(4281908728L.toInt()) else Color.White.copy(alpha = 0.1f), chipShape).padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = label,
                color = if (isSelected) Color.White else Color(4291548641L.toInt()),
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
