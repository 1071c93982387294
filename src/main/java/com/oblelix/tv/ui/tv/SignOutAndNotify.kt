/*
 * Signs out, closes any open dialog by clearing its state, then shows a toast that is always in
 * Arabic, whatever the language setting.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.service.AuthService

suspend fun signOutAndNotify(
    authService: AuthService,
    context: Context,
    activeDialog: MutableState<String?>
) {
    authService.signOut()
    activeDialog.value = null
    Toast.makeText(context, "تم تسجيل الخروج من السحاب بنجاح", Toast.LENGTH_SHORT).show()
}
