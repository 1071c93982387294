/*
 * Shows a large dialog where the user browses leagues and national-team groups fetched from
 * ThakiApi, toggles teams into a selection, marks one of them as primary, and passes the result to
 * onSave. TeamPickerDialog holds all of the state: the fetched TeamsResponse, the loading and
 * error flags, the ordered list of selected ids, the primary id with its cached name and logo, and
 * which league or national group is open. The private composables below only draw that state and
 * report clicks back through callbacks. Data moves from loadTeams into allTeamsResponse, and from
 * there into LeagueSelectionList at the top level or into TeamSelectionGrid once a group is open.
 * SelectedTeamsBar shows the current picks above both. countryFlag picks an emoji for each
 * national-team row from its region name.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.oblelix.tv.data.remote.LeagueWithTeams
import com.oblelix.tv.data.remote.NationalTeamGroup
import com.oblelix.tv.data.remote.TeamItem
import com.oblelix.tv.data.remote.TeamsResponse
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.launch

/**
 * Colours shared by the dialog and its parts; DarkBg is private to this file, while the other
 * three are internal so other code in the module can reuse them.
 */
private val DarkBg = Color(0xFF0F172A)
internal val CardBg = Color(0xFF1E293B)
internal val AccentOrange = Color(0xFFFF7B00)
internal val GoldPrimary = Color(0xFFFFDF00)

/**
 * Seeds the selection from initialPrimaryId and initialSelectedIds, dropping any id of 0 or below,
 * so 0 acts as "no team". onSave receives the primary id, its name and logo in the chosen
 * language, and the selected ids with the primary moved to the front. onDismiss is wired to the
 * dialog's dismiss request and the close button. The Save path calls only onSave, so the caller
 * decides whether to close the dialog.
 */
@Composable
fun TeamPickerDialog(
    api: ThakiApi,
    isArabic: Boolean,
    initialPrimaryId: Int?,
    initialSelectedIds: List<Int>? = emptyList(),
    onSave: (Int, String, String, List<Int>) -> Unit,
    onDismiss: () -> Unit
) {
    // Stays null until getTeams first succeeds; a failed retry leaves an earlier response in place
    // because only the success path assigns it.
    var allTeamsResponse by remember { mutableStateOf<TeamsResponse?>(null) }
    // Starts true so the first frame shows the spinner before the LaunchedEffect below has started
    // loadTeams.
    var isLoading by remember { mutableStateOf(true) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // takeIf maps 0 or negative ids to null, so later code can treat null as "no primary yet".
    var selectedPrimaryId by remember {
        mutableStateOf(initialPrimaryId?.takeIf { it > 0 })
    }
    // Name and logo are cached whenever the primary changes so Save can use them directly; they
    // start empty because no team data exists until loadTeams succeeds and resolvePrimaryTeamInfo
    // fills them.
    var selectedPrimaryName by remember { mutableStateOf("") }
    var selectedPrimaryLogo by remember { mutableStateOf("") }
    // A snapshot state list, so adding or removing ids recomposes the counts, the chip bar and the
    // grid highlights. Order matters, because the first element is the fallback primary. The
    // initial primary goes in first, then the other initial ids, and distinct keeps each first
    // occurrence. Example: primary 7 and initial [3, 7, 0, 3] give [7, 3, 7, 3] after the filter,
    // which becomes [7, 3].
    val selectedIds = remember {
        mutableStateListOf<Int>().also { list ->
            initialPrimaryId?.takeIf { it > 0 }?.let { list.add(it) }
            initialSelectedIds?.filter { it > 0 }?.let { list.addAll(it) }
            // The deduplicated copy is written back with clear and addAll because the remembered
            // object must stay the same state list instance.
            val dedup = list.distinct()
            list.clear()
            list.addAll(dedup)
        }
    }
    // A non-null value marks which group is open. The list only opens a group while both are null,
    // and the back button clears both, so at most one is set at a time.
    var currentLeague by remember { mutableStateOf<LeagueWithTeams?>(null) }
    var currentNational by remember { mutableStateOf<NationalTeamGroup?>(null) }
    // The scope is tied to this composition, so a getTeams call still running is cancelled when
    // the dialog leaves the screen.
    val scope = rememberCoroutineScope()

    // Searches the leagues first and then the national groups, and returns the first team whose id
    // matches. forEach is inline, so each return exits findTeam itself. Returns null before the
    // teams are loaded.
    fun findTeam(id: Int): TeamItem? {
        allTeamsResponse?.leagues?.forEach { league ->
            league.teams.find { it.id == id }?.let { return it }
        }
        allTeamsResponse?.nationalTeams?.forEach { group ->
            group.teams.find { it.id == id }?.let { return it }
        }
        return null
    }

    // Called when the primary team is removed: the first id still selected becomes primary.
    // Example: selection [5, 9], remove 5, so the primary becomes 9. If that id is not found in
    // the loaded data, the name and logo become empty; if nothing is left, all three are cleared.
    fun reassignPrimaryTeam() {
        val newPrimary = selectedIds.firstOrNull()
        selectedPrimaryId = newPrimary
        if (newPrimary != null) {
            val team = findTeam(newPrimary)
            selectedPrimaryName = if (isArabic) team?.name ?: "" else team?.nameEn ?: ""
            selectedPrimaryLogo = team?.logo ?: ""
        } else {
            selectedPrimaryName = ""
            selectedPrimaryLogo = ""
        }
    }

    // Runs after a successful load so that a primary seeded from the arguments gets its name and
    // logo. When there is no primary, the first selected id is promoted. If the team is absent
    // from the response, the cached name and logo are left untouched, and Save's own lookup tries
    // again.
    fun resolvePrimaryTeamInfo() {
        val effectiveId = selectedPrimaryId ?: selectedIds.firstOrNull()
        if (effectiveId != null && effectiveId > 0) {
            if (selectedPrimaryId == null) selectedPrimaryId = effectiveId
            val team = findTeam(effectiveId)
            if (team != null) {
                selectedPrimaryName = if (isArabic) team.name else team.nameEn
                selectedPrimaryLogo = team.logo
            }
        }
    }

    // A lambda so that both the first-launch effect and the Retry button can call it. The error is
    // cleared and loading is set before the coroutine starts, so the spinner replaces the error
    // view at once. isLoading is reset after the try/catch, so both the success and the failure
    // path end the spinner.
    val loadTeams: () -> Unit = {
        isLoading = true
        errorMessage = null
        scope.launch {
            try {
                allTeamsResponse = api.getTeams()
                resolvePrimaryTeamInfo()
            } catch (e: Exception) {
                // Falls back to a fixed English message when the exception carries none.
                errorMessage = e.message ?: "Failed to load teams"
            }
            isLoading = false
        }
    }

    // The Unit key runs this once when the dialog enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        loadTeams()
    }

    val configuration = LocalConfiguration.current
    // Compares width with height in dp to choose the landscape or portrait sizes and padding used
    // below.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

    // Turning off usePlatformDefaultWidth lets the fillMaxWidth fractions below apply to the whole
    // window instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(if (isLandscape) 0.88f else 0.96f)
                .fillMaxHeight(if (isLandscape) 0.95f else 0.88f)
                .clip(RoundedCornerShape(16.dp))
                .background(DarkBg)
                .border(2.dp, AccentOrange, RoundedCornerShape(16.dp))
                .padding(if (isLandscape) 12.dp else 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Recomputed on each recomposition, so the header and the content switch as soon
                // as a group is opened or closed.
                val inSubView = currentLeague != null || currentNational != null
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (inSubView) {
                        // The focus state lives inside the if, so it is dropped whenever the back
                        // button leaves composition. The orange border marks d-pad focus, since a
                        // TV remote has no hover or touch feedback.
                        var backFocused by remember { mutableStateOf(false) }
                        IconButton(
                            onClick = {
                                currentLeague = null
                                currentNational = null
                            },
                            modifier = Modifier
                                .onFocusChanged { backFocused = it.isFocused }
                                .then(if (backFocused) Modifier.border(2.dp, AccentOrange, CircleShape) else Modifier)
                        ) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = if (isArabic) "رجوع" else "Back",
                                tint = Color.White
                            )
                        }
                    }
                    // Shows the open league's name first, the general heading when no group is
                    // open, and otherwise the national group's region, using an empty string for a
                    // null name or region.
                    val title = when {
                        currentLeague != null -> currentLeague?.name ?: ""
                        currentNational == null -> if (isArabic) "اختر الفرق المفضلة" else "Choose Favorite Teams"
                        else -> currentNational?.region ?: ""
                    }
                    Text(
                        title,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // In a sub-view a fixed spacer takes the close button's place, so the weighted
                    // title always has something on its right.
                    if (inSubView) {
                        Spacer(Modifier.size(48.dp))
                    } else {
                        IconButton(onClick = onDismiss, modifier = Modifier.size(36.dp)) {
                            Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                        }
                    }
                }
                if (selectedIds.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    // Tapping a chip changes only the primary id and does not reorder the list;
                    // the name and logo update only when findTeam finds the team.
                    SelectedTeamsBar(
                        list = selectedIds,
                        primaryId = selectedPrimaryId,
                        isArabic = isArabic,
                        onSelect = { id ->
                            selectedPrimaryId = id
                            findTeam(id)?.let { team ->
                                selectedPrimaryName = if (isArabic) team.name else team.nameEn
                                selectedPrimaryLogo = team.logo
                            }
                        },
                        onDeselect = { id ->
                            selectedIds.remove(id)
                            if (selectedPrimaryId == id) reassignPrimaryTeam()
                        },
                        teamById = { id -> findTeam(id) }
                    )
                }
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    // The branches are checked in order: loading wins over an error, and an error
                    // wins over content, so a retry shows the spinner even while errorMessage
                    // would still be set.
                    when {
                        isLoading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AccentOrange)
                        }
                        errorMessage != null -> {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    errorMessage ?: "",
                                    color = Color(0xFFEF4444),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.height(16.dp))
                                // Focus state for the Retry button; the focused button is filled
                                // with the accent colour so the remote cursor stays visible.
                                var retryFocused by remember { mutableStateOf(false) }
                                Button(
                                    onClick = { loadTeams() },
                                    modifier = Modifier.onFocusChanged { retryFocused = it.isFocused },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = if (retryFocused) AccentOrange else CardBg
                                    )
                                ) {
                                    Icon(
                                        Icons.Default.Refresh,
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = Color.White
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Text(
                                        if (isArabic) "إعادة المحاولة" else "Retry",
                                        color = Color.White
                                    )
                                }
                            }
                        }
                        // Top-level view; nothing is drawn here while allTeamsResponse is still
                        // null.
                        !inSubView -> {
                            allTeamsResponse?.let { response ->
                                LeagueSelectionList(
                                    leagues = response.leagues,
                                    nationalTeams = response.nationalTeams,
                                    selectedIds = selectedIds,
                                    isArabic = isArabic,
                                    onLeagueClick = { currentLeague = it },
                                    onNationalClick = { currentNational = it }
                                )
                            }
                        }
                        else -> {
                            // Shows the open league's teams, otherwise the open national group's
                            // teams, and falls back to an empty grid.
                            TeamSelectionGrid(
                                list = currentLeague?.teams ?: currentNational?.teams ?: emptyList(),
                                isArabic = isArabic,
                                selectedIds = selectedIds,
                                primaryId = selectedPrimaryId,
                                onToggle = { team ->
                                    if (team.id in selectedIds) {
                                        selectedIds.remove(team.id)
                                        if (selectedPrimaryId == team.id) {
                                            // Auto-designate the next selected team as primary
                                            reassignPrimaryTeam()
                                        }
                                    } else {
                                        selectedIds.add(team.id)
                                        // 0 is treated the same as null here, matching the rule
                                        // that only positive ids are real teams.
                                        if (selectedPrimaryId == null || selectedPrimaryId == 0) {
                                            selectedPrimaryId = team.id
                                            selectedPrimaryName = if (isArabic) team.name else team.nameEn
                                            selectedPrimaryLogo = team.logo
                                        }
                                    }
                                },
                                onPrimary = { team ->
                                    selectedPrimaryId = team.id
                                    selectedPrimaryName = if (isArabic) team.name else team.nameEn
                                    selectedPrimaryLogo = team.logo
                                    if (team.id !in selectedIds) selectedIds.add(team.id)
                                }
                            )
                        }
                    }
                }
                // The Save button exists only while something is selected, so onSave is never
                // called with an empty list from here.
                if (selectedIds.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    var saveFocused by remember { mutableStateOf(false) }
                    Button(
                        onClick = {
                            val primaryId = selectedPrimaryId ?: selectedIds.firstOrNull() ?: 0
                            var name = selectedPrimaryName
                            var logo = selectedPrimaryLogo
                            if (primaryId > 0 && (name.isEmpty() || logo.isEmpty())) {
                                val team = findTeam(primaryId)
                                if (team != null) {
                                    name = if (isArabic) team.name else team.nameEn
                                    logo = team.logo
                                }
                            }
                            // Primary team goes first in the saved list
                            val ids = selectedIds.toMutableList()
                            if (primaryId > 0 && ids.contains(primaryId)) {
                                ids.remove(primaryId)
                                ids.add(0, primaryId)
                            }
                            onSave(primaryId, name, logo, ids)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .onFocusChanged { saveFocused = it.isFocused },
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (saveFocused) Color(0xFFFF9500) else AccentOrange
                        )
                    ) {
                        Text(
                            if (isArabic) "تأكيد وحفظ الفرق المختارة (${selectedIds.size})"
                            else "Save Selection (${selectedIds.size} teams)",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the league rows and then the national-group rows, each with a count of its teams that are
 * currently selected. A click calls back with the tapped group so the dialog can open it.
 */
@Composable
private fun LeagueSelectionList(
    leagues: List<LeagueWithTeams>,
    nationalTeams: List<NationalTeamGroup>,
    selectedIds: List<Int>,
    isArabic: Boolean,
    onLeagueClick: (LeagueWithTeams) -> Unit,
    onNationalClick: (NationalTeamGroup) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        item {
            Text(
                if (isArabic) "الدوريات العالمية والعربية" else "Global & Arab Leagues",
                modifier = Modifier.padding(vertical = 4.dp),
                color = GoldPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Lazy list keys must be unique within the list, so each league relies on its id and name
        // pair being distinct.
        items(leagues, key = { "${it.id}_${it.name}" }) { league ->
            var isFocused by remember { mutableStateOf(false) }
            // Counts the league's teams whose id is in the selection. The list passed in is the
            // dialog's state list, so the count refreshes whenever the selection changes.
            val selectedCount = league.teams.count { it.id in selectedIds }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isFocused) AccentOrange.copy(alpha = 0.25f) else CardBg)
                    .onFocusChanged { isFocused = it.isFocused }
                    .clickable { onLeagueClick(league) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = league.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 14.sp
                )
                if (selectedCount > 0) {
                    Text("$selectedCount", color = GoldPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        // The national section, heading included, is left out completely when the response has no
        // national groups.
        if (nationalTeams.isNotEmpty()) {
            item {
                Spacer(Modifier.height(10.dp))
                Text(
                    if (isArabic) "المنتخبات الوطنية" else "National Teams",
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = GoldPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Keys a group by its region and team count, which must also be unique across the
            // national groups.
            items(nationalTeams, key = { "${it.region}_${it.teams.size}" }) { group ->
                var isFocused by remember { mutableStateOf(false) }
                val selectedCount = group.teams.count { it.id in selectedIds }
                // A null region becomes an empty string, which countryFlag then maps to its
                // generic fallback.
                val region = group.region ?: ""
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (isFocused) AccentOrange.copy(alpha = 0.25f) else CardBg)
                        .onFocusChanged { isFocused = it.isFocused }
                        .clickable { onNationalClick(group) }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${countryFlag(region)} $region",
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                    if (selectedCount > 0) {
                        Text("$selectedCount", color = GoldPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Draws one chip per selected id, in list order; the primary chip is filled with the accent
 * colour. Tapping a chip calls onSelect, and tapping its small close icon calls onDeselect. Names
 * come from teamById, so an id that is not in the loaded data shows a blank chip.
 */
@Composable
private fun SelectedTeamsBar(
    list: List<Int>,
    primaryId: Int?,
    isArabic: Boolean,
    onSelect: (Int) -> Unit,
    onDeselect: (Int) -> Unit,
    teamById: (Int) -> TeamItem?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(CardBg.copy(alpha = 0.85f))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                if (isArabic) "الفرق المختارة (${list.size})" else "Selected Teams (${list.size})",
                color = GoldPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                if (isArabic) "اضغط على الفريق لتعيينه كأساسي" else "Tap team to set as primary",
                color = Color.LightGray,
                fontSize = 10.sp
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys on the id itself, which works because the dialog keeps the list free of
            // duplicates: it deduplicates the seeds and checks membership before each add.
            items(list, key = { it }) { id ->
                val team = teamById(id)
                val isPrimary = id == primaryId
                var isFocused by remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (isPrimary) AccentOrange else DarkBg)
                        .then(if (isFocused) Modifier.border(2.dp, GoldPrimary, RoundedCornerShape(16.dp)) else Modifier)
                        .onFocusChanged { isFocused = it.isFocused }
                        .clickable { onSelect(id) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = team?.let { if (isArabic) it.name else it.nameEn } ?: "",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.width(6.dp))
                    // The close icon has its own clickable inside the chip's clickable, so a tap
                    // on the icon goes to onDeselect rather than onSelect.
                    Icon(
                        Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier
                            .size(14.dp)
                            .clickable { onDeselect(id) }
                    )
                }
            }
        }
    }
}

/**
 * Shows a group's teams in three fixed columns. Tapping a tile toggles its selection. Selected
 * tiles are tinted and get a star button, which is gold when that team is the primary.
 */
@Composable
private fun TeamSelectionGrid(
    list: List<TeamItem>,
    isArabic: Boolean,
    selectedIds: List<Int>,
    primaryId: Int?,
    onToggle: (TeamItem) -> Unit,
    onPrimary: (TeamItem) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Keys on id and name, which must be unique within the open group.
        items(list, key = { "${it.id}_${it.name}" }) { team ->
            var isFocused by remember { mutableStateOf(false) }
            val isSelected = team.id in selectedIds
            val isPrimary = team.id == primaryId
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isSelected) AccentOrange.copy(alpha = 0.3f) else CardBg)
                    .then(if (isFocused) Modifier.border(2.dp, GoldPrimary, RoundedCornerShape(10.dp)) else Modifier)
                    .onFocusChanged { isFocused = it.isFocused }
                    .clickable { onToggle(team) }
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = if (isArabic) team.name else team.nameEn,
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
                if (isSelected) {
                    // The star button handles its own click, so tapping it calls onPrimary and
                    // does not toggle the tile.
                    IconButton(onClick = { onPrimary(team) }, modifier = Modifier.size(28.dp)) {
                        Icon(
                            Icons.Default.Star,
                            contentDescription = null,
                            tint = if (isPrimary) GoldPrimary else Color.LightGray
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lowercases and trims the region, then tests the branches in order; the first match wins. English
 * names are matched as substrings and Arabic ones as given. Any region that matches no branch gets
 * the generic football emoji.
 */
fun countryFlag(regionName: String): String {
    val r = regionName.lowercase().trim()
    return when {
        r.contains("saudi") || r.contains("السعود") -> "🇸🇦"
        r.contains("egypt") || r.contains("مصر") -> "🇪🇬"
        r.contains("qatar") || r.contains("قطر") -> "🇶🇦"
        r.contains("uae") || r.contains("emarat") || r.contains("الإمارات") || r.contains("الامارات") -> "🇦🇪"
        r.contains("kuwait") || r.contains("الكويت") -> "🇰🇼"
        r.contains("bahrain") || r.contains("البحرين") -> "🇧🇭"
        // Matches "oman" only as a whole word, because a plain substring test would also match
        // names that contain it, such as "romania".
        Regex("\\boman\\b").containsMatchIn(r) || r.contains("عمان") || r.contains("عُمان") -> "🇴🇲"
        r.contains("iraq") || r.contains("العراق") -> "🇮🇶"
        r.contains("jordan") || r.contains("الأردن") || r.contains("الاردن") -> "🇯🇴"
        r.contains("morocco") || r.contains("المغرب") -> "🇲🇦"
        r.contains("tunisia") || r.contains("تونس") -> "🇹🇳"
        r.contains("algeria") || r.contains("الجزائر") -> "🇩🇿"
        r.contains("libya") || r.contains("ليبيا") -> "🇱🇾"
        r.contains("sudan") || r.contains("السودان") -> "🇸🇩"
        r.contains("england") || r.contains("إنجلترا") || r.contains("انجلترا") -> "🏴󠁧󠁢󠁥󠁮󠁧󠁿"
        r.contains("spain") || r.contains("إسبانيا") || r.contains("اسبانيا") -> "🇪🇸"
        r.contains("italy") || r.contains("إيطاليا") || r.contains("ايطاليا") -> "🇮🇹"
        r.contains("germany") || r.contains("ألمانيا") || r.contains("المانيا") -> "🇩🇪"
        r.contains("france") || r.contains("فرنسا") -> "🇫🇷"
        r.contains("usa") || r.contains("أمريك") || r.contains("امريك") || r.contains("united states") -> "🇺🇸"
        r.contains("portugal") || r.contains("البرتغال") -> "🇵🇹"
        r.contains("netherlands") || r.contains("هولندا") -> "🇳🇱"
        r.contains("turkey") || r.contains("تركيا") -> "🇹🇷"
        r.contains("scotland") || r.contains("اسكتلندا") -> "🏴󠁧󠁢󠁳󠁣󠁴󠁿"
        else -> "⚽" // Generic football for any other region
    }
}
