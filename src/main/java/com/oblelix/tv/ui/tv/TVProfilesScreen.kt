package com.oblelix.tv.ui.tv

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.XtreamClientFactory
import com.oblelix.tv.service.AuthService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The IPTV profiles: pick one to open the catalogue, or add one (the app's provider, a provider
 * code or an external server) after its Xtream credentials are verified.
 */
@Composable
fun TVProfilesScreen(
    prefs: PreferencesManager,
    thakiApi: ThakiApi,
    xtreamClientFactory: XtreamClientFactory,
    authService: AuthService,
    onProfileSelected: () -> Unit,
) {
    val context = LocalContext.current
    val isAr = prefs.language != "en"
    val scope = rememberCoroutineScope()
    val profiles = remember { mutableStateOf(prefs.getProfiles()) }
    val adding = remember { mutableStateOf(profiles.value.isEmpty()) }
    val mode = remember { mutableStateOf(AddProfileMode.THAKI) }
    val name = remember { mutableStateOf("") }
    val codeOrHost = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val activeDialog = remember { mutableStateOf<String?>(null) }
    val user = authService.currentUser.collectAsState().value

    fun select(profile: Profile) {
        prefs.saveProfiles(prefs.getProfiles().map { it.copy(isActive = it.id == profile.id) })
        onProfileSelected()
    }

    fun add() = scope.launch {
        isLoading.value = true
        val host = Ref.ObjectRef<String>().apply { element = "" }
        val code = Ref.ObjectRef<String>().apply { element = "" }
        val providerName = Ref.ObjectRef<String>().apply { element = "" }
        val telegram = Ref.ObjectRef<String?>()
        val logo = Ref.ObjectRef<String?>()
        try {
            resolveProviderConfig(thakiApi, host, code, providerName, isAr, telegram, logo, mode, codeOrHost)
        } catch (e: Exception) {
            showConnectionFailure(context, isAr, isLoading)
            return@launch
        }
        val userInfo = runCatching {
            authenticateXtream(xtreamClientFactory.createClient(host.element), username, password)["user_info"] as? Map<*, *>
        }.getOrNull()
        if ((userInfo?.get("auth") as? Number)?.toInt() != 1) {
            showConnectionFailure(context, isAr, isLoading)
            return@launch
        }
        val profile = Profile(
            name = name.value.trim().ifEmpty { providerName.element },
            username = username.value.trim(),
            password = password.value.trim(),
            host = host.element,
            isActive = true,
            logoUrl = logo.element,
            providerCode = code.element,
            providerName = providerName.element,
            expiryDate = userInfo?.get("exp_date")?.toString(),
            status = userInfo?.get("status")?.toString(),
            telegramLink = telegram.element,
        )
        prefs.saveProfiles(prefs.getProfiles().map { it.copy(isActive = false) } + profile)
        isLoading.value = false
        Toast.makeText(context, if (isAr) "تمت إضافة الملف" else "Profile added", Toast.LENGTH_SHORT).show()
        onProfileSelected()
    }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(if (isAr) "الملفات الشخصية" else "Profiles", style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
            if (user != null) TextButton(onClick = { activeDialog.value = "account" }) {
                Text(user.email ?: if (user.isAnonymous) (if (isAr) "حساب ضيف" else "Guest account") else user.uid)
            }
        }
        if (!adding.value) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(profiles.value, key = { it.id ?: it.name }) { profile ->
                    Button(onClick = { select(profile) }, modifier = Modifier.fillMaxWidth()) {
                        Text(profile.name + "  ·  " + (profile.providerName ?: profile.host))
                    }
                }
                item {
                    OutlinedButton(onClick = { adding.value = true }) { Text(if (isAr) "إضافة ملف" else "Add profile") }
                }
            }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AddProfileMode.entries.forEach { m ->
                    val label = when (m) {
                        AddProfileMode.THAKI -> if (isAr) "ذكي" else "Thaki"
                        AddProfileMode.CODE -> if (isAr) "كود" else "Code"
                        AddProfileMode.EXTERNAL -> if (isAr) "خارجي" else "External"
                    }
                    if (mode.value == m) Button(onClick = {}) { Text(label) }
                    else OutlinedButton(onClick = { mode.value = m }) { Text(label) }
                }
            }
            OutlinedTextField(name.value, { name.value = it }, label = { Text(if (isAr) "الاسم" else "Name") }, singleLine = true)
            if (mode.value != AddProfileMode.THAKI) {
                OutlinedTextField(
                    codeOrHost.value, { codeOrHost.value = it }, singleLine = true,
                    label = { Text(if (mode.value == AddProfileMode.CODE) (if (isAr) "كود المزود" else "Provider code") else (if (isAr) "السيرفر" else "Server")) },
                )
            }
            OutlinedTextField(username.value, { username.value = it }, label = { Text(if (isAr) "اسم المستخدم" else "Username") }, singleLine = true)
            OutlinedTextField(
                password.value, { password.value = it }, label = { Text(if (isAr) "كلمة المرور" else "Password") },
                singleLine = true, visualTransformation = PasswordVisualTransformation(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { add() }, enabled = !isLoading.value) {
                    Text(if (isLoading.value) (if (isAr) "جارٍ التحقق..." else "Checking...") else (if (isAr) "حفظ" else "Save"))
                }
                if (profiles.value.isNotEmpty()) OutlinedButton(onClick = { adding.value = false }) { Text(if (isAr) "إلغاء" else "Cancel") }
            }
        }
    }

    if (activeDialog.value == "account" && user != null) {
        AlertDialog(
            onDismissRequest = { activeDialog.value = null },
            title = { Text(if (isAr) "الحساب السحابي" else "Cloud account") },
            text = { Text(user.email ?: if (user.isAnonymous) (if (isAr) "حساب ضيف" else "Guest account") else user.uid) },
            confirmButton = {
                TextButton(onClick = { scope.launch { signOutAndNotify(authService, context, activeDialog) } }) {
                    Text(if (isAr) "تسجيل الخروج" else "Sign out")
                }
            },
            dismissButton = { TextButton(onClick = { activeDialog.value = null }) { Text(if (isAr) "إغلاق" else "Close") } },
        )
    }
}
