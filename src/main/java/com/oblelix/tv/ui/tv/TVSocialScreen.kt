/*
 * Builds a four-tab social screen (feed, user search, today's matches, own profile) over one set
 * of remembered states that every tab and dialog reads and writes. reload launches loadSocialData,
 * which is handed the profile, the edit fields, the feed, match and search lists and the loading
 * flag, and then schedules reminders for favourite matches. reload runs when the user id or the
 * feed filter changes, and it is also passed to the post cards and the profile save. The dialogs
 * for comments, reports, a public profile, the profile editor and the team picker are drawn after
 * the main column. Each dialog shows whenever its state is non-null or set. Item contents take
 * some states cast to MutableState<Any?>.
 */
@file:Suppress("UNCHECKED_CAST")

package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.PresetAvatarItem
import com.oblelix.tv.data.remote.SearchedProfileItem
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.data.remote.TeamsResponse
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.service.AuthService
import com.oblelix.tv.service.MatchNotificationManager
import com.oblelix.tv.ui.components.followUserAndUpdate
import kotlinx.coroutines.launch

/** TeamPickerDialog's name for the teams request. */
internal suspend fun ThakiApi.getTeams(): TeamsResponse = getFootballTeams()

/**
 * The social screen: the feed with its filter, post cards (author → public profile, rating, likes,
 * comments with replies, report), user search with follow, today's matches with league filter and
 * hidden scores, and the dashboard profile with its editor. [initialTab] is "feed" or "sports".
 */
@Composable
fun TVSocialScreen(thakiApi: ThakiApi, authService: AuthService, isAr: Boolean, initialTab: String = "feed") {
    // The context is used for the match reminders, following, reporting and the profile save.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // When no user is signed in, uid falls back to the empty string, and that value is still
    // passed to every call below.
    val uid = authService.currentUser.value?.uid ?: ""
    // Picks the Arabic or the English text by isAr; both texts are written out at each call.
    fun t(ar: String, en: String) = if (isAr) ar else en

    // Starts at initialTab; any value other than the four tab keys shows the tab row and no tab
    // body, since the when below has no else branch.
    val tab = remember { mutableStateOf(initialTab) }
    // Stays null until a load fills it, and while it is null the profile tab shows nothing.
    val profileData = remember { mutableStateOf<PremiumProfileResponse?>(null) }
    // The edit fields hold the editor's values: loadSocialData and the team picker write them, and
    // savePremiumProfile reads them.
    val editNickname = remember { mutableStateOf("") }
    val editBio = remember { mutableStateOf("") }
    val editFavTeamName = remember { mutableStateOf("") }
    val editFavTeamId = remember { mutableStateOf<Int?>(null) }
    val editFavTeamLogo = remember { mutableStateOf("") }
    val editFavLeagues = remember { mutableStateOf<List<Int>?>(null) }
    // This is a LaunchedEffect key, so choosing another filter reloads everything; setting the
    // value it already holds changes no state and does not reload.
    val feedFilterMode = remember { mutableStateOf("ALL") }
    val feedList = remember { mutableStateOf<List<SocialPostItem>>(emptyList()) }
    val matchesList = remember { mutableStateOf<List<SportMatchItem>>(emptyList()) }
    val searchResultsList = remember { mutableStateOf<List<SearchedProfileItem>>(emptyList()) }
    // Starts true, so the loading line shows before the first load finishes.
    val isLoading = remember { mutableStateOf(true) }
    val searchQuery = remember { mutableStateOf("") }
    val isSearchingUsers = remember { mutableStateOf(false) }
    // A non-null post opens the comments dialog and also keys the comment loading below.
    val activePostForComments = remember { mutableStateOf<SocialPostItem?>(null) }
    val commentsList = remember { mutableStateOf<List<CommentItem>>(emptyList()) }
    val isCommentsLoading = remember { mutableStateOf(false) }
    val newCommentText = remember { mutableStateOf("") }
    // The report dialog opens when either postToReport or commentToReport is set; if both are set,
    // the comment is the one sent.
    val postToReport = remember { mutableStateOf<SocialPostItem?>(null) }
    val commentToReport = remember { mutableStateOf<CommentItem?>(null) }
    val reportReason = remember { mutableStateOf("") }
    // A non-null uid opens the public profile dialog for that user.
    val selectedUserProfileUid = remember { mutableStateOf<String?>(null) }
    val selectedLeague = remember { mutableStateOf("ALL") }
    // A state list, so adding an id recomposes that card; it is not cleared by reloads or league
    // changes.
    val revealedMatchIds = remember { mutableStateListOf<Int>() }
    // While showTeamPicker is set, the editor dialog is hidden, but its fields keep their values.
    val showEditProfileDialog = remember { mutableStateOf(false) }
    val showTeamPicker = remember { mutableStateOf(false) }
    val selectedAvatarUrl = remember { mutableStateOf("") }
    val presetAvatars = remember { mutableStateOf<List<PresetAvatarItem>>(emptyList()) }

    // Each call launches a new coroutine in scope without keeping its Job, so an earlier load is
    // not cancelled by a later one, and both write the same states.
    val reload: () -> Unit = {
        scope.launch {
            // The reminders are scheduled only after this load returns, so they see the matches
            // this load wrote.
            loadSocialData(thakiApi, uid, authService, isAr, profileData, editNickname, editBio, editFavTeamName,
                editFavTeamId, editFavTeamLogo, editFavLeagues, feedFilterMode, feedList, matchesList, searchResultsList, isLoading)
            // Favourite matches get their kick-off reminders.
            MatchNotificationManager.INSTANCE.autoScheduleFavoriteMatches(context, matchesList.value)
        }
    }
    // Runs on the first composition and again whenever uid or the filter changes. Restarting the
    // effect cancels only the effect itself, not the load reload launched in scope.
    LaunchedEffect(uid, feedFilterMode.value) { reload() }
    // A post's comments load when its comments chip opens them
    LaunchedEffect(activePostForComments.value) {
        // Restarts for each new post; setting the post to null skips loading, and commentsList is
        // not cleared here.
        activePostForComments.value?.let { loadPostComments(thakiApi, it, isCommentsLoading, commentsList) }
    }

    Column(Modifier.fillMaxSize().background(Color(0xFF0F172A)).padding(16.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The active tab is a filled Button and the others are outlined; clicking the active
            // tab sets the same value and changes nothing.
            listOf("feed" to t("المنشورات", "Feed"), "users" to t("المستخدمون", "Users"),
                "sports" to t("مباريات اليوم", "Today's matches"), "profile" to t("ملفي", "My profile")).forEach { (key, label) ->
                if (tab.value == key) Button(onClick = { tab.value = key }) { Text(label) }
                else OutlinedButton(onClick = { tab.value = key }) { Text(label) }
            }
        }
        // Shown above whichever tab is open while isLoading is true.
        if (isLoading.value) Text(t("جارٍ التحميل…", "Loading…"), color = Color.White)
        when (tab.value) {
            "feed" -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The active mode gets a "• " prefix; for example, with FOLLOWING chosen, the
                    // labels read "All posts", "• Following", "Reviews".
                    listOf("ALL" to t("الكل", "All posts"), "FOLLOWING" to t("أتابعهم", "Following"), "REVIEW" to t("مراجعات", "Reviews"))
                        .forEach { (mode, label) ->
                            TextButton(onClick = { feedFilterMode.value = mode }) {
                                Text(if (feedFilterMode.value == mode) "• $label" else label, color = Color.White)
                            }
                        }
                }
                // Items are addressed by index into feedList.value. Each item content is built per
                // item and invoked with the item scope, the index, the current composer and a
                // changed mask of 0.
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Post cards (author → public profile, rating, report, title, text, comments, likes)
                    items(feedList.value.size) { i ->
                        SocialPostItemContent(feedList.value, selectedUserProfileUid as MutableState<Any?>, isAr, uid,
                            postToReport as MutableState<Any?>, scope, thakiApi, reload, activePostForComments as MutableState<Any?>)
                            .invoke(this, i, currentComposer, 0)
                    }
                }
            }
            "users" -> {
                // Every keystroke replaces searchQuery, which keys the search effect below.
                OutlinedTextField(searchQuery.value, { searchQuery.value = it }, label = { Text(t("ابحث عن مستخدم", "Search users")) })
                // Entering the users tab and each change of the query start a search; a new query
                // cancels the search still running for the previous one, and an empty query is
                // searched too.
                LaunchedEffect(searchQuery.value) {
                    runUserSearch(thakiApi, searchQuery, feedList, searchResultsList, isSearchingUsers)
                }
                // Shown while runUserSearch keeps isSearchingUsers set.
                if (isSearchingUsers.value) Text(t("جارٍ البحث…", "Searching…"), color = Color.White)
                LazyColumn {
                    // Result cards (avatar, nickname, bio, followers/following) opening the public profile
                    items(searchResultsList.value.size) { i ->
                        SearchedProfileItemContent(searchResultsList.value, selectedUserProfileUid as MutableState<Any?>, isAr)
                            .invoke(this, i, currentComposer, 0)
                    }
                }
            }
            "sports" -> {
                // League chips: all leagues, then each league of today's matches
                val leagues = listOf("ALL" to t("كل الدوريات", "All leagues")) +
                    matchesList.value.map { it.leagueName }.distinct().map { it to it }
                // The chips are built from the current matches, so the chip list changes after
                // each reload.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // LeagueFilterItem returns a function of the index, which is called here for
                    // each chip.
                    items(leagues.size) { i -> LeagueFilterItem(leagues, selectedLeague)(i) }
                }
                // selectedLeague is kept across reloads, so if the chosen league has no matches
                // after a reload, shown is empty and its chip is no longer listed.
                val shown = matchesList.value.filter { selectedLeague.value == "ALL" || it.leagueName == selectedLeague.value }
                // The message waits until loading ends, so it does not show alongside the loading
                // line.
                if (shown.isEmpty() && !isLoading.value) Text(t("لا توجد مباريات اليوم", "No matches today"), color = Color.White)
                // Match cards; with premiumProfile.hideMatchScores a card shows its score once clicked
                LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each card receives the whole shown list and its index, plus revealedMatchIds
                    // and profileData for hiding and revealing scores.
                    items(shown.size) { i -> MatchItemContent(shown, revealedMatchIds, profileData, isAr)(this, i) }
                }
            }
            "profile" -> {
                val p = profileData.value
                if (p != null) {
                    Text(p.nickname.orEmpty(), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    // The bio line is left out when the bio is null or empty.
                    if (!p.bio.isNullOrEmpty()) Text(p.bio, color = Color.LightGray)
                    Text("${t("الفريق المفضل", "Favourite team")}: ${p.favTeamName.orEmpty()}", color = Color.White)
                    Text("${p.followersCount} ${t("متابع", "followers")} · ${p.followingCount} ${t("يتابع", "following")}", color = Color.White)
                    // The watch-hours line shows only when stats is present.
                    p.stats?.let { Text("${t("ساعات المشاهدة", "Watch hours")}: ${it.watchHours}", color = Color.LightGray) }
                    // The current avatar is preselected before the presets arrive;
                    // loadPresetAvatars also receives selectedAvatarUrl.
                    Button(onClick = {
                        selectedAvatarUrl.value = p.avatarUrl.orEmpty()
                        showEditProfileDialog.value = true
                        scope.launch { loadPresetAvatars(thakiApi, presetAvatars, selectedAvatarUrl) }
                    }) { Text(t("تعديل الملف", "Edit profile")) }
                }
            }
        }
    }

    // Comments of the active post, with a reply field and a report per comment
    activePostForComments.value?.let { post ->
        AlertDialog(onDismissRequest = { activePostForComments.value = null },
            title = { Text(t("التعليقات", "Comments")) },
            text = {
                Column {
                    // Comments already in commentsList stay listed under this line while a load
                    // runs.
                    if (isCommentsLoading.value) Text(t("جارٍ التحميل…", "Loading…"))
                    // Comment cards (author, date, text, report button)
                    LazyColumn(Modifier.heightIn(max = 260.dp)) {
                        // Each row can set commentToReport, which opens the report dialog over
                        // this one.
                        items(commentsList.value.size) { i ->
                            CommentItemContent(commentsList.value, isAr, commentToReport as MutableState<Any?>)
                                .invoke(this, i, currentComposer, 0)
                        }
                    }
                    // On send, the text is trimmed, and text that is blank after trimming sends
                    // nothing.
                    OutlinedTextField(newCommentText.value, { newCommentText.value = it }, label = { Text(t("اكتب رداً", "Write a reply")) })
                }
            },
            confirmButton = {
                Button(onClick = {
                    val text = newCommentText.value.trim()
                    if (text.isNotEmpty()) scope.launch { postReply(thakiApi, uid, post, text, newCommentText, commentsList) }
                }) { Text(t("إرسال", "Send reply")) }
            },
            dismissButton = { TextButton(onClick = { activePostForComments.value = null }) { Text(t("إغلاق", "Close")) } })
    }

    // Report of a post or a comment, with a reason
    if (postToReport.value != null || commentToReport.value != null) {
        // If no reason was picked, the first reason is sent. For example, pressing Send at once
        // reports "Offensive content" (or its Arabic form).
        val reasons = listOf(t("محتوى مسيء", "Offensive content"), t("حرق أحداث", "Spoilers"), t("رسائل مزعجة", "Spam"))
        // Dismissing clears both targets but not reportReason, which is handed to
        // reportSocialContent on send.
        AlertDialog(onDismissRequest = { postToReport.value = null; commentToReport.value = null },
            title = { Text(t("سبب البلاغ", "Report reason")) },
            text = {
                Column {
                    // The picked reason gets a "• " prefix.
                    reasons.forEach { r ->
                        TextButton(onClick = { reportReason.value = r }) { Text(if (reportReason.value == r) "• $r" else r) }
                    }
                }
            },
            confirmButton = {
                Button(onClick = {
                    val post = postToReport.value
                    val comment = commentToReport.value
                    val reason = reportReason.value.ifEmpty { reasons.first() }
                    scope.launch {
                        // The post and the comment are read at click time, before the launch; when
                        // both are set, only the comment is reported.
                        if (comment != null) reportSocialContent(thakiApi, uid, comment.authorUid, "comment", comment.id, reason, context, isAr,
                            postToReport, commentToReport, reportReason)
                        else if (post != null) reportSocialContent(thakiApi, uid, post.authorUid, "post", post.id, reason, context, isAr,
                            postToReport, commentToReport, reportReason)
                    }
                }) { Text(t("إرسال البلاغ", "Send report")) }
            },
            dismissButton = { TextButton(onClick = { postToReport.value = null; commentToReport.value = null }) { Text(t("إلغاء", "Cancel")) } })
    }

    // A public profile with follow
    selectedUserProfileUid.value?.let { target ->
        val prof = remember(target) { mutableStateOf<PremiumProfileResponse?>(null) }
        // Keyed by target, so opening another user starts again from null, false and 0.
        val isFollowing = remember(target) { mutableStateOf(false) }
        val followers = remember(target) { mutableStateOf(0) }
        LaunchedEffect(target) {
            // A failed request is swallowed, leaving the target uid as the title and 0 followers.
            // isFollowing becomes true only when the field is exactly true, so null counts as not
            // following.
            runCatching { thakiApi.getPremiumProfile(target, uid) }.getOrNull()?.let {
                prof.value = it; isFollowing.value = it.isFollowing == true; followers.value = it.followersCount
            }
        }
        // The follow button is hidden when target is the user's own uid.
        AlertDialog(onDismissRequest = { selectedUserProfileUid.value = null },
            title = { Text(prof.value?.nickname ?: target) },
            text = {
                Column {
                    prof.value?.bio?.takeIf { it.isNotEmpty() }?.let { Text(it) }
                    // followers is local state, so followUserAndUpdate can change the count
                    // without a reload.
                    Text("${followers.value} ${t("متابع", "followers")}")
                    prof.value?.favTeamName?.takeIf { it.isNotEmpty() }?.let { Text("${t("الفريق المفضل", "Favourite team")}: $it") }
                }
            },
            confirmButton = {
                if (target != uid) Button(onClick = {
                    scope.launch { followUserAndUpdate(thakiApi, uid, target, context, isFollowing, followers) }
                }) { Text(if (isFollowing.value) t("إلغاء المتابعة", "Unfollow") else t("متابعة", "Follow")) }
            },
            dismissButton = { TextButton(onClick = { selectedUserProfileUid.value = null }) { Text(t("إغلاق", "Close")) } })
    }

    // The profile editor: nickname, bio, preset avatars, favourite team and leagues
    if (showEditProfileDialog.value && !showTeamPicker.value) {
        // Shown only while the team picker is closed; closing the picker brings it back with the
        // same fields.
        AlertDialog(onDismissRequest = { showEditProfileDialog.value = false },
            title = { Text(t("تعديل الملف", "Edit profile")) },
            text = {
                Column {
                    // These edit the same states that savePremiumProfile later reads.
                    OutlinedTextField(editNickname.value, { editNickname.value = it }, label = { Text(t("الاسم المستعار", "Nickname")) })
                    OutlinedTextField(editBio.value, { editBio.value = it }, label = { Text(t("نبذة", "Bio")) })
                    Text(t("الصورة الرمزية", "Avatar"))
                    LazyRow {
                        // Preset avatar cells (image, name; the selected one outlined)
                        items(presetAvatars.value.size) { i ->
                            AvatarPickerItemContent(presetAvatars.value, selectedAvatarUrl as MutableState<Any?>)
                                .invoke(this, i, currentComposer, 0)
                        }
                    }
                    // Opening the picker hides this dialog through its condition, without clearing
                    // showEditProfileDialog.
                    TextButton(onClick = { showTeamPicker.value = true }) {
                        // Shows "Choose" (or its Arabic form) while no team name is set.
                        Text("${t("الفريق المفضل", "Favourite team")}: ${editFavTeamName.value.ifEmpty { t("اختر", "Choose") }}")
                    }
                }
            },
            confirmButton = {
                Button(onClick = {
                    scope.launch {
                        // Receives reload and showEditProfileDialog along with the edit states, so
                        // the save can close the editor and refresh.
                        savePremiumProfile(thakiApi, uid, context, isAr, reload, editNickname, selectedAvatarUrl, profileData, editBio,
                            editFavTeamId, editFavTeamName, editFavTeamLogo, editFavLeagues, showEditProfileDialog)
                    }
                }) { Text(t("حفظ", "Save")) }
            },
            dismissButton = { TextButton(onClick = { showEditProfileDialog.value = false }) { Text(t("إلغاء", "Cancel")) } })
    }
    // Seeded with the current team id and leagues. onSave writes all four edit values and closes
    // the picker, and onDismiss closes it with no changes; in both cases the editor reappears.
    if (showTeamPicker.value) {
        TeamPickerDialog(thakiApi, isAr, editFavTeamId.value, editFavLeagues.value,
            onSave = { id, name, logo, ids ->
                editFavTeamId.value = id; editFavTeamName.value = name; editFavTeamLogo.value = logo; editFavLeagues.value = ids
                showTeamPicker.value = false
            },
            onDismiss = { showTeamPicker.value = false })
    }
}
