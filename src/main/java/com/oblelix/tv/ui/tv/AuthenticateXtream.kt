package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.XtreamApi

/**
 * Authenticates against the Xtream API with the trimmed username and password.
 */
internal suspend fun authenticateXtream(
    api: XtreamApi,
    usernameDelegate: MutableState<String>,
    passwordDelegate: MutableState<String>
): Map<String, Any?> {
    // Trimming drops stray spaces from the typed credentials. The delegates' own values are left
    // untrimmed.
    val u = usernameDelegate.value.trim()
    val p = passwordDelegate.value.trim()
    return api.authenticate(u, p)
}
