/*
 * Hosts the app's Compose navigation graph and routes outside entry points into it. onCreate picks
 * a start route once from the signed-in user and the active profile, and builds every screen from
 * ThakiApp's singleton providers. It also watches the user so that a sign-out returns to login.
 * onResume tells the subscription service the app is in the foreground and restarts the sync
 * listener, which reloads the cached catalogue. Play links reach openPlayLink from the first
 * onCreate and from onNewIntent; onNewIntent calls setIntent first, so later reads of intent see
 * the newest one.
 */
package com.oblelix.tv

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.lifecycleScope
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.service.SyncService
import kotlinx.coroutines.launch
import com.oblelix.tv.ui.components.NoteletDialogKt
import com.oblelix.tv.ui.components.SyncMigrationChoiceDialogKt
import com.oblelix.tv.ui.theme.ThakiTheme
import com.oblelix.tv.ui.tv.TVLibraryScreen
import com.oblelix.tv.ui.tv.TVLoginScreen
import com.oblelix.tv.ui.tv.TVProfilesScreen
import com.oblelix.tv.ui.tv.TVSearchRoute
import com.oblelix.tv.ui.tv.TVSettingsScreen
import com.oblelix.tv.util.TvHomeSyncWorker
import com.oblelix.tv.ui.tv.TVContentScreen
import com.oblelix.tv.ui.tv.openChannel
import unnamed.LambdaSwitch2
import com.oblelix.tv.ui.tv.TVDetailsScreen
import com.oblelix.tv.ui.tv.playStream
import androidx.compose.ui.platform.LocalContext
import com.oblelix.tv.ui.tv.TVSocialScreen

/** The launcher: hosts the screens in one navigation graph under the app theme. */
class MainActivity : ComponentActivity() {
    /**
     * Read on every use rather than stored. Every provider below comes from ThakiApp and returns
     * one instance however often get() is called.
     */
    private val app get() = application as ThakiApp

    /**
     * onCreate reads this once, and every route in the graph closes over that reference.
     */
    fun getPrefs(): PreferencesManager = app.prefsProvider.get()

    /** The navigation of the screens (set by setContent). */
    var navController: NavHostController? = null
        /**
         * Set from inside setContent, so it is null until the first composition and callers
         * outside the graph must check it.
         */
        private set

    /** The cloud-sync listener of the signed-in account (stopped when the profiles are reset). */
    fun getListener(): SyncService = app.syncServiceProvider.get()

    /**
     * Runs on every return to the foreground, not only after onCreate, so both calls below repeat
     * each time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        app.subscriptionServiceProvider.get().onForeground()
        // Cloud changes reload the catalogue's local state; listening needs Pro and an account.
        getListener().startListening { lifecycleScope.launch { app.repositoryProvider.get().reloadLocal() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getPrefs()
        // Only on a fresh start. After a configuration change the saved state is non-null, so the
        // home-screen sync is not queued again and the launching play link is not opened a second
        // time.
        if (savedInstanceState == null) {
            // The TV home screen (channel, Watch Next, Google TV's continuation row) is rebuilt from
            // what was saved, and a play link the launcher sent opens the player.
            TvHomeSyncWorker.enqueue(applicationContext, restoreProvider = true)
            openPlayLink(intent)
        }
        setContent {
            // getTheme() is a plain call, not observed state, so a changed theme is seen only when
            // this content composes again.
            ThakiTheme(prefs.getTheme()) {
                val navController = rememberNavController()
                this@MainActivity.navController = navController
                val authService = app.authServiceProvider.get()
                // Any language value other than "en" makes isAr true; e.g. a stored "fr" gives
                // true, the same as any non-English setting.
                val isAr = prefs.language != "en"
                // Chosen once: a new start destination would rebuild the graph on every sign-in or profile change.
                val start = remember {
                    // Checked in order, so a signed-out user always starts at login even with an
                    // active profile. A signed-in user with no active profile starts at profiles.
                    when {
                        authService.currentUser.value == null -> "login"
                        prefs.getProfiles().any { it.isActive } -> "home"
                        else -> "profiles"
                    }
                }
                // A match reminder (open_tab=sports) or another screen asking for the social part opens it there.
                val openTab = intent?.getStringExtra("open_tab")
                // Keyed on the extra, so it runs when the graph first composes and again only if
                // the extra changes. A "sports" launch still goes to the social route, which reads
                // openTab to pick its tab; the jump is skipped when the graph starts at login.
                LaunchedEffect(openTab) {
                    if ((openTab == "sports" || openTab == "social") && start != "login") navController.navigate("social")
                }
                // Route strings here must match every navigate() call, including the numeric ids
                // that the home callbacks put into "details/...".
                NavHost(navController, startDestination = start) {
                    composable("login") {
                        TVLoginScreen(authService, isAr) {
                            // Login is popped inclusively, so Back from profiles leaves the app
                            // instead of returning to the sign-in form.
                            navController.navigate("profiles") { popUpTo("login") { inclusive = true } }
                        }
                    }
                    composable("profiles") {
                        TVProfilesScreen(prefs, app.thakiApiProvider.get(), app.xtreamClientFactoryProvider.get(), authService) {
                            // Profiles leaves the back stack the same way, making home the root.
                            navController.navigate("home") { popUpTo("profiles") { inclusive = true } }
                        }
                    }
                    // The catalogue home: Live TV, Movies, Series, the continue-watching shelf; its bar leads
                    // to search, library, social, settings and the profile switch (LambdaSwitch2 kind 0).
                    composable("home") {
                        // The channel callback starts playback directly; movies and series go
                        // through the details route. uid becomes "" when nobody is signed in.
                        val repository = app.repositoryProvider.get()
                        TVContentScreen(
                            repository, prefs, app.parentalControlServiceProvider.get(),
                            onChannelClick = { openChannel(this@MainActivity, repository, it) },
                            onVodClick = { navController.navigate("details/vod/${it.streamId}") },
                            onSeriesClick = { navController.navigate("details/series/${it.seriesId}") },
                            onNavigate = { navController.navigate(it) },
                            onSwitchProfile = LambdaSwitch2(0, this@MainActivity, navController)::invoke,
                            thakiApi = app.thakiApiProvider.get(), uid = authService.currentUser.value?.uid ?: "",
                        )
                    }
                    // Details of a movie ("vod") or series ("series")
                    composable("details/{type}/{id}") { entry ->
                        val context = LocalContext.current
                        // Missing or non-numeric arguments become "vod" and 0; e.g.
                        // "details/series/abc" opens a series with id 0 instead of failing.
                        TVDetailsScreen(
                            entry.arguments?.getString("type") ?: "vod", entry.arguments?.getString("id")?.toIntOrNull() ?: 0,
                            app.repositoryProvider.get(), app.subscriptionServiceProvider.get(), app.downloadManagerProvider.get(), prefs,
                            app.parentalControlServiceProvider.get(), app.thakiApiProvider.get(), authService,
                            onBack = { navController.popBackStack() },
                            // The screen's play callback (url, title, id, type, seriesId), for its play card and episode rows
                            onPlayClick = { url, title, id, type, seriesId -> playStream(context, url, title, id, type, seriesId) },
                            // What non-Pro users reach from the download buttons: the subscription and activation code
                            onUpgradeClick = { navController.navigate("settings") },
                            // A favourite tile of a public profile opens that movie or series
                            onOpenMovie = { id, _, _ -> navController.navigate("details/vod/$id") },
                            onOpenSeries = { id, _, _ -> navController.navigate("details/series/$id") },
                        )
                    }
                    // Search hands back complete route strings, which go straight to navigate.
                    composable("search") { TVSearchRoute(app.repositoryProvider.get(), prefs) { navController.navigate(it) } }
                    // The library gets no navigation callback, so it cannot move to another route
                    // from here.
                    composable("library") { TVLibraryScreen(app.repositoryProvider.get(), app.downloadManagerProvider.get(), isAr) }
                    composable("social") {
                        // The openTab read at launch chooses the tab. A "sports" launch that lands
                        // here shows sports, and every other way in shows the feed.
                        TVSocialScreen(app.thakiApiProvider.get(), authService, isAr, if (openTab == "sports") "sports" else "feed")
                    }
                    // The social screen's sports part, from the home's sports banner
                    composable("sports") { TVSocialScreen(app.thakiApiProvider.get(), authService, isAr, "sports") }
                    composable("settings") {
                        // The sync service comes straight from its provider, the same singleton
                        // that getListener() returns.
                        TVSettingsScreen(
                            prefs, app.parentalControlServiceProvider.get(), app.subscriptionServiceProvider.get(),
                            app.syncServiceProvider.get(), authService, app.downloadManagerProvider.get(), app.repositoryProvider.get(),
                        )
                    }
                }
                // Signing out leads back to the sign-in
                val user by authService.currentUser.collectAsState()
                // This TV in the signed-in account's device list, and its usage reported to the backend
                LaunchedEffect(user?.uid) { if (user != null) getListener().registerDevice() }
                // Keyed on the signed-out flag, so it runs when the user changes to or from null,
                // not on every recomposition. The route check stops a second navigate when login
                // is already showing.
                LaunchedEffect(user == null) {
                    if (user == null && navController.currentDestination?.route != "login") {
                        navController.navigate("login") { popUpTo(0) }
                    }
                }
                // Drawn after the graph, so the release-notes dialog appears over whatever
                // destination is current.
                NoteletDialogKt.NoteletReleaseNotesDialog(null, null, currentComposer, 0, 3)
                // Which historical profile to restore, while the cloud sync asks for one
                SyncMigrationChoiceDialogKt.SyncMigrationChoiceDialog(getListener(), isAr, currentComposer, 0)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the activity's intent, so the open_tab extra and later reads of
        // intent see this one. The play link is handled here because onCreate does not run again
        // for a new intent.
        setIntent(intent)
        openPlayLink(intent)
    }

    /** A thakitv://play link from the TV home screen opens the player on that title. */
    private fun openPlayLink(intent: Intent?) {
        // Anything that is not a complete play link returns here silently, so ordinary launcher
        // intents pass through.
        val link = PlayLink.from(intent?.data) ?: return
        startPlayer(this, link)
    }
}
