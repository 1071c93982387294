/*
 * Shows a Material3 AlertDialog with a title, a message and one or two text buttons, and draws
 * nothing while show is false.
 */
package com.oblelix.tv.ui.tv.tvstreaming

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A message with one or two actions, while show is set (isError only colours it in the frame's design). */
@Composable
fun TVGlassAlertDialog(
    show: Boolean,
    isError: Boolean,
    title: String,
    message: String,
    primaryActionText: String,
    secondaryActionText: String?,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // Leaving early drops the dialog from composition, so hiding it needs only show set to false.
    if (!show) return
    // The second button appears only when both its text and its action are given; a dismiss
    // request calls onDismiss, not either action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onPrimaryAction) { Text(primaryActionText) } },
        dismissButton = if (secondaryActionText != null && onSecondaryAction != null) {
            { TextButton(onClick = onSecondaryAction) { Text(secondaryActionText) } }
        } else null,
    )
}
