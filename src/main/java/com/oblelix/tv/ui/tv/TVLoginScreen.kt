package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.oblelix.tv.service.AuthService
import kotlinx.coroutines.launch

/**
 * The cloud account sign-in: email and password (log in or sign up), a guest account, or a phone
 * that approves the TV by scanning a QR code.
 */
@Composable
fun TVLoginScreen(authService: AuthService, isAr: Boolean, onActivationSuccess: suspend () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isLoginMode = remember { mutableStateOf(true) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val loadingStatus = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val showPairing = remember { mutableStateOf(false) }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            if (isLoginMode.value) (if (isAr) "تسجيل الدخول" else "Sign in") else (if (isAr) "إنشاء حساب" else "Create account"),
            style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground,
        )
        OutlinedTextField(email.value, { email.value = it }, label = { Text(if (isAr) "البريد الإلكتروني" else "Email") }, singleLine = true)
        OutlinedTextField(
            password.value, { password.value = it }, label = { Text(if (isAr) "كلمة المرور" else "Password") },
            singleLine = true, visualTransformation = PasswordVisualTransformation(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(enabled = !isLoading.value, onClick = {
                isLoading.value = true
                scope.launch {
                    runEmailLogin(authService, context, isAr, onActivationSuccess, isLoginMode, email, password, loadingStatus, isLoading)
                }
            }) { Text(if (isLoginMode.value) (if (isAr) "دخول" else "Log in") else (if (isAr) "تسجيل" else "Sign up")) }
            TextButton(onClick = { isLoginMode.value = !isLoginMode.value }) {
                Text(
                    if (isLoginMode.value) (if (isAr) "ليس لديك حساب؟ أنشئ حسابًا" else "No account? Create one")
                    else (if (isAr) "لديك حساب؟ سجّل الدخول" else "Have an account? Log in"),
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(enabled = !isLoading.value, onClick = {
                isLoading.value = true
                scope.launch { runGuestLogin(authService, context, isAr, onActivationSuccess, isLoading, loadingStatus) }
            }) { Text(if (isAr) "الدخول كضيف" else "Continue as guest") }
            OutlinedButton(enabled = !isLoading.value, onClick = { showPairing.value = true }) {
                Text(if (isAr) "الربط بالجوال (QR)" else "Link with phone (QR)")
            }
        }
        if (loadingStatus.value.isNotEmpty()) Text(loadingStatus.value, color = MaterialTheme.colorScheme.onBackground)
    }

    if (showPairing.value) {
        TvPairingDialog(isArabic = isAr, onDismiss = { showPairing.value = false }) { token ->
            authService.signInWithCustomToken(token) ?: throw IllegalStateException("Pairing sign-in refused")
            showPairing.value = false
            onActivationSuccess()
        }
    }
}
