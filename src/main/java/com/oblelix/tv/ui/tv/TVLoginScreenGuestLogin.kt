/*
 * Signs in anonymously and reports the outcome by toast, awaiting onActivationSuccess only when a
 * credential comes back.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.service.AuthService

internal suspend fun runGuestLogin(
    authService: AuthService,
    context: Context,
    isAr: Boolean,
    onActivationSuccess: suspend () -> Unit,
    isLoading: MutableState<Boolean>,
    loadingStatus: MutableState<String>
) {
    try {
        val userCredential = authService.signInAnonymously()
        // A null credential is the only failure case handled here; it gets the long error toast.
        if (userCredential == null) {
            val errorMsg = if (isAr) "فشل الدخول كضيف" else "Guest login failed"
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
        } else {
            val successMsg = if (isAr) "تم الدخول كضيف بنجاح" else "Logged in as guest successfully"
            Toast.makeText(context, successMsg, Toast.LENGTH_SHORT).show()
            onActivationSuccess()
        }
    } finally {
        isLoading.value = false
        loadingStatus.value = ""
    }
}
