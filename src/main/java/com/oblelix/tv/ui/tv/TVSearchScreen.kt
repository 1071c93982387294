/*
 * Shows a search screen that turns typed or spoken text into results grouped as live channels,
 * movies and series. Each edit sets `query`, and a LaunchedEffect keyed on it waits 300 ms, then
 * calls `repository.search`. The returned map is stored in `results` and split by key into three
 * typed lists. Voice input starts a speech-recognition activity and writes its first match into
 * `query`, so spoken text takes the same debounced path as typing. The body shows one of three
 * states: a voice prompt for an empty query, a no-results message, or one horizontal row per
 * non-empty category, with clicks passed to the caller's callbacks.
 */
package com.oblelix.tv.ui.tv

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.ui.components.DeviceType
import com.oblelix.tv.ui.components.rememberResponsiveLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.ContentRepository

@Composable
fun TVSearchScreen(
    repository: ContentRepository,
    manager: PreferencesManager,
    onChannelClick: (Channel) -> Unit,
    onVodClick: (VodItem) -> Unit,
    onSeriesClick: (SeriesItem) -> Unit
) {
    // Read on every composition. It picks each visible string and the recognition locale passed in
    // `startVoiceRecognition`.
    val isArabic = manager.language == "ar"
    // Every input writes this one state: typing, the clear button and the speech result. Changing
    // it is what restarts the search effect below.
    var query           by remember { mutableStateOf("") }
    var isSearchFocused by remember { mutableStateOf(false) }
    val rl              = rememberResponsiveLayout()
    // `padding` sets the outer horizontal margin, and `isTv` picks the larger text sizes and
    // spacing throughout the screen.
    val padding         = rl.padding
    val isTv            = rl.deviceType == DeviceType.TV

    // The callback acts only on RESULT_OK. It takes the first entry of EXTRA_RESULTS. A missing
    // list, an empty list or a blank first match leaves `query` unchanged. Setting `query` here
    // triggers the debounced search exactly as typing would.
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = matches?.firstOrNull()
            if (!spokenText.isNullOrBlank()) {
                query = spokenText
            }
        }
    }

    // Requests free-form recognition with a language tag chosen from `isArabic`. The prompt text
    // is shown by the recognizer activity.
    fun startVoiceRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, if (isArabic) "ar-SA" else "en-US")
            putExtra(RecognizerIntent.EXTRA_PROMPT, if (isArabic) "تحدث للبحث في ذكي تي في..." else "Speak to search ThakiTV...")
        }
        // `launch` can throw when no activity on the device handles the intent. The exception is
        // printed and swallowed, so the screen keeps its current query and results.
        try {
            speechLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Keyed by category ("live", "vod", "series") with untyped list values. Only the three keys
    // read below are ever shown.
    var results by remember { mutableStateOf<Map<String, List<Any>>>(emptyMap()) }

    // Debounced search: wait 300 ms after the last change before querying
    LaunchedEffect(query) {
        // The trimmed text is both checked and sent to the repository, so "  news " searches for
        // "news".
        val trimmed = query.trim()
        // Clears at once with no delay. A whitespace-only query such as "   " also lands here,
        // which leaves `results` empty while the field still holds text.
        if (trimmed.isEmpty()) {
            results = emptyMap()
            return@LaunchedEffect
        }
        // This acts as the debounce because LaunchedEffect cancels the running coroutine whenever
        // `query` changes, and `delay` is cancellable. Typing "a", "ab", "abc" within 300 ms
        // therefore runs a single search, for "abc".
        delay(300)
        // The search runs on Dispatchers.Default, and the assignment happens back in the
        // composition's context. If `query` changes mid-search, the coroutine is cancelled and
        // `withContext` throws instead of returning, so stale results are not stored.
        results = withContext(Dispatchers.Default) {
            repository.search(trimmed)
        }
    }

    // `as?` yields null for a missing key or a non-List value, and the fallback then gives an
    // empty list. The element type is not checked at runtime, so a list of the wrong items would
    // fail only when an element is used.
    @Suppress("UNCHECKED_CAST")
    val liveRes   = (results["live"]   as? List<Channel>)   ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    val vodRes    = (results["vod"]    as? List<VodItem>)    ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    val seriesRes = (results["series"] as? List<SeriesItem>) ?: emptyList()

    // The field keeps its natural height, and each branch below uses weight(1f) to take the
    // remaining space.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = padding, vertical = 16.dp)
    ) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth()
                .onFocusChanged { isSearchFocused = it.isFocused }
                .padding(bottom = 24.dp),
            placeholder = {
                Text(
                    if (isArabic) "ابحث عن القنوات، الأفلام، أو المسلسلات..." else "Search for channels, movies, or series...",
                    color = Color.Gray
                )
            },
            leadingIcon = {
                Icon(Icons.Filled.Search, contentDescription = null)
            },
            trailingIcon = {
                Row(
                    modifier = Modifier.padding(end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shown only while there is text. Clearing sets `query` to "", which empties
                    // `results` right away and brings back the voice prompt.
                    if (query.isNotEmpty()) {
                        IconButton(onClick = { query = "" }) {
                            Icon(Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                    // Remembered per trailing icon. When focused, the mic gets a filled circle
                    // behind it and a white icon; otherwise the icon is drawn in the accent colour
                    // on no background.
                    var micFocused by remember { mutableStateOf(false) }
                    IconButton(
                        onClick = { startVoiceRecognition() },
                        modifier = Modifier
                            .onFocusChanged { micFocused = it.isFocused }
                            .then(if (micFocused) Modifier.background(Color(0xFFFF7B00), CircleShape) else Modifier)
                    ) {
                        Icon(
                            Icons.Filled.Mic,
                            contentDescription = if (isArabic) "البحث الصوتي" else "Voice Search",
                            tint = if (micFocused) Color.White else Color(0xFFFF7B00)
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor        = Color.White,
                unfocusedTextColor      = Color.White,
                focusedContainerColor   = Color(0xFF1A202C).copy(alpha = 0.5f),
                unfocusedContainerColor = Color(0xFF1A202C).copy(alpha = 0.2f),
                focusedBorderColor      = Color(0xFFFF7B00),
                unfocusedBorderColor    = Color.Gray
            )
        )

        // The branch is chosen from the raw `query`, not the trimmed one. For example, "" shows
        // the prompt, "   " shows the no-results text, and "news" with any hits shows the list.
        if (query.isEmpty()) {
            Box(Modifier.weight(1f).fillMaxWidth(), Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The only focus cue for this button is its container colour, which switches
                    // to the lighter shade while focused.
                    var buttonFocused by remember { mutableStateOf(false) }
                    Button(
                        onClick = { startVoiceRecognition() },
                        modifier = Modifier
                            .onFocusChanged { buttonFocused = it.isFocused }
                            .padding(8.dp),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (buttonFocused) Color(0xFFFF9E40) else Color(0xFFFF7B00)
                        )
                    ) {
                        Icon(Icons.Filled.Mic, contentDescription = null, tint = Color.White)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text       = if (isArabic) "تحدث للبحث الصوتي 🎙️" else "Speak for Voice Search 🎙️",
                            color      = Color.White,
                            fontSize   = if (isTv) 16.sp else 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Text(
                        text     = if (isArabic) "اكتب كلمة البحث أو اضغط على الميكروفون وتحدث باسم المحتوى" else "Type search query or click the mic and speak",
                        color    = Color.Gray,
                        fontSize = if (isTv) 15.sp else 13.sp
                    )
                }
            }
        } else if (liveRes.isEmpty() && vodRes.isEmpty() && seriesRes.isEmpty()) {
            // Also shown for a whitespace-only query. It is shown too in the moment after typing
            // into an empty field, because `results` is still the empty map until the first search
            // for the new text returns.
            Box(Modifier.weight(1f).fillMaxWidth(), Alignment.Center) {
                Text(
                    text     = if (isArabic) "لا توجد نتائج بحث مطابقة لـ \"$query\"" else "No search results matching \"$query\"",
                    color    = Color.Gray,
                    fontSize = if (isTv) 16.sp else 13.sp
                )
            }
        } else {
            // Each non-empty category becomes one LazyColumn item holding a header and its own
            // LazyRow, so an empty category adds neither a header nor a row.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(if (isTv) 24.dp else 16.dp)
            ) {
                if (liveRes.isNotEmpty()) {
                    item {
                        // The count comes from the typed list after the cast, so with "live"
                        // holding 3 channels the title ends in "(3)".
                        SearchSectionHeader(
                            (if (isArabic) "قنوات البث المباشر (" else "Live TV Channels (") + liveRes.size + ")",
                            isTv
                        )
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(if (isTv) 16.dp else 12.dp)
                        ) {
                            // Channel rows get no repository argument, unlike the movie and series
                            // rows below. Each click forwards the tapped item to `onChannelClick`.
                            items(liveRes) { item -> SearchResultRow(item = item, isTv = isTv, onClick = { onChannelClick(item) }) }
                        }
                    }
                }
                if (vodRes.isNotEmpty()) {
                    item {
                        SearchSectionHeader(
                            (if (isArabic) "الأفلام (" else "Movies (") + vodRes.size + ")",
                            isTv
                        )
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(if (isTv) 16.dp else 12.dp)
                        ) {
                            // Movie rows also receive `repository`, and their clicks go to
                            // `onVodClick`.
                            items(vodRes) { item -> SearchResultRow(item = item, isTv = isTv, repository = repository, onClick = { onVodClick(item) }) }
                        }
                    }
                }
                if (seriesRes.isNotEmpty()) {
                    item {
                        SearchSectionHeader(
                            (if (isArabic) "المسلسلات (" else "Series (") + seriesRes.size + ")",
                            isTv
                        )
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(if (isTv) 16.dp else 12.dp)
                        ) {
                            // Series rows also receive `repository`, and their clicks go to
                            // `onSeriesClick`.
                            items(seriesRes) { item -> SearchResultRow(item = item, isTv = isTv, repository = repository, onClick = { onSeriesClick(item) }) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a bold white section title, 18 sp on TV and 14 sp otherwise, with 8 dp of space below it
 * to separate it from its row.
 */
@Composable
private fun SearchSectionHeader(title: String, isTv: Boolean) {
    Text(
        text       = title,
        modifier   = Modifier.padding(bottom = 8.dp),
        color      = Color.White,
        fontSize   = if (isTv) 18.sp else 14.sp,
        fontWeight = FontWeight.Bold
    )
}
