/*
 * Fills caller-owned Ref holders with the server host, provider code, display name and optional
 * links. Which source it uses depends on the current add-profile mode. THAKI and CODE fetch a
 * config from the Thaki API, while EXTERNAL uses the typed text as the host. Results come back
 * only through the Refs, so the caller reads them after this suspend call returns.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.ThakiApi
import kotlin.jvm.internal.Ref

/**
 * Resolves the server host and provider details for the selected add-profile mode.
 */
internal suspend fun resolveProviderConfig(
    thakiApi: ThakiApi,
    resolvedHost: Ref.ObjectRef<String>,
    providerCode: Ref.ObjectRef<String>,
    providerName: Ref.ObjectRef<String>,
    isAr: Boolean,
    telegramLink: Ref.ObjectRef<String?>,
    logoUrl: Ref.ObjectRef<String?>,
    modeDelegate: MutableState<AddProfileMode>,
    codeOrHostDelegate: MutableState<String>
) {
    when (modeDelegate.value) {
        AddProfileMode.THAKI -> {
            val config = thakiApi.getDefaultConfig()
            // A missing server host throws before any other Ref is set.
            resolvedHost.element = config.serverHost ?: throw Exception("Empty server host")
            providerCode.element = "default"
            providerName.element = if (isAr) "ذكي" else "Thaki"
            telegramLink.element = config.telegramLink
        }
        AddProfileMode.CODE -> {
            val config = thakiApi.getProviderConfig(codeOrHostDelegate.value.trim())
            resolvedHost.element = config.serverHost ?: throw Exception("Empty server host")
            logoUrl.element = config.logoUrl
            providerCode.element = codeOrHostDelegate.value.trim()
            providerName.element = config.providerName ?: (if (isAr) "كود" else "Code")
            telegramLink.element = config.telegramLink
        }
        // Makes no network call and leaves telegramLink and logoUrl as they were.
        AddProfileMode.EXTERNAL -> {
            resolvedHost.element = codeOrHostDelegate.value.trim()
            providerCode.element = "manual"
            providerName.element = if (isAr) "خارجي" else "External"
        }
    }
}
