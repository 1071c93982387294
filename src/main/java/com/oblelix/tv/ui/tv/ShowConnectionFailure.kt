/*
 * Shows a long toast, in Arabic when isAr is set and in English otherwise, then turns the shared
 * loading flag off.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Shows the provider-config connection error and clears the loading state.
 */
internal fun showConnectionFailure(
    context: Context,
    isAr: Boolean,
    isLoadingDelegate: MutableState<Boolean>
) {
    Toast.makeText(
        context,
        if (isAr) "فشل الاتصال بالسيرفر لجلب مزود الخدمة. تأكد من الكود أو اتصالك بالإنترنت" else "Failed to connect to the server to fetch provider config. Check code or internet connection.",
        Toast.LENGTH_LONG
    ).show()
    // Runs after the toast, on the same thread that called this function.
    isLoadingDelegate.value = false
}
