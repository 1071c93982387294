/*
 * Signs in or signs up with the trimmed email and password, depending on isLoginMode, and reports
 * the outcome through localized toasts chosen by isAr. On success it shows a syncing status and
 * awaits onActivationSuccess. Any exception becomes a toast, and the loading flag and status are
 * cleared afterwards in every case.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.oblelix.tv.service.AuthService

internal suspend fun runEmailLogin(
    authService: AuthService,
    context: Context,
    isAr: Boolean,
    onActivationSuccess: suspend () -> Unit,
    isLoginMode: MutableState<Boolean>,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    loadingStatus: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    try {
        // Both fields are trimmed before either call, so sign-in and sign-up receive identical
        // input.
        val result = if (isLoginMode.value) authService.signInWithEmail(
            emailState.value.trim(),
            passwordState.value.trim()
        ) else authService.signUpWithEmail(emailState.value.trim(), passwordState.value.trim())
        val successResult = result
        // A null result from either call counts as failure, which gets the long error toast.
        if (successResult == null) {
            val errorMsg = if (isAr) "فشل الإجراء. يرجى التحقق من البيانات" else "Action failed. Please check your inputs"
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
        } else {
            val successMsg = if (isLoginMode.value) {
                if (isAr) "تم تسجيل الدخول بنجاح" else "Logged in successfully"
            } else {
                if (isAr) "تم إنشاء الحساب بنجاح" else "Account created successfully"
            }
            Toast.makeText(context, successMsg, Toast.LENGTH_SHORT).show()
            // This status is visible only while onActivationSuccess runs, since the finally block
            // clears it right after.
            loadingStatus.value = if (isAr) "جاري مزامنة الاشتراكات وتحميل المحتوى من السحابة..." else "Syncing profiles & content from cloud..."
            onActivationSuccess()
        }
    } catch (e: Exception) {
        val fallbackError = if (isAr) "حدث خطأ غير متوقع" else "An unexpected error occurred"
        val errMsg = e.localizedMessage ?: fallbackError
        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show()
    } finally {
        // This runs after success, failure or a caught exception alike.
        isLoading.value = false
        loadingStatus.value = ""
    }
}
