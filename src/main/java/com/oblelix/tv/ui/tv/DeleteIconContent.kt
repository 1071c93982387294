/*
 * Draws a 14 dp delete icon whose tint follows the held focus state: red while isDeleteFocused
 * reports true, light gray otherwise. The state holder is captured at construction, so every
 * invocation reads the same one.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class DeleteIconContent(private val deleteFocusedState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete", modifier = Modifier.size(14.dp), tint = if (isDeleteFocused(deleteFocusedState)) Color.Red else Color.LightGray)
    }
}
