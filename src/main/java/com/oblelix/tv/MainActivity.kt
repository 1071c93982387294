package com.oblelix.tv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.lifecycleScope
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.service.SyncService
import kotlinx.coroutines.launch
import com.oblelix.tv.ui.components.NoteletDialogKt
import com.oblelix.tv.ui.theme.ThakiTheme
import com.oblelix.tv.ui.tv.TVLibraryScreen
import com.oblelix.tv.ui.tv.TVLoginScreen
import com.oblelix.tv.ui.tv.TVProfilesScreen
import com.oblelix.tv.ui.tv.TVSearchRoute
import com.oblelix.tv.ui.tv.TVSettingsScreen

/** The launcher: hosts the screens in one navigation graph under the app theme. */
class MainActivity : ComponentActivity() {
    private val app get() = application as ThakiApp

    fun getPrefs(): PreferencesManager = app.prefsProvider.get()

    /** The navigation of the screens (set by setContent). */
    var navController: NavHostController? = null
        private set

    /** The cloud-sync listener of the signed-in account (stopped when the profiles are reset). */
    fun getListener(): SyncService = app.syncServiceProvider.get()

    override fun onResume() {
        super.onResume()
        app.subscriptionServiceProvider.get().onForeground()
        // Cloud changes reload the catalogue's local state; listening needs Pro and an account.
        getListener().startListening { lifecycleScope.launch { app.repositoryProvider.get().reloadLocal() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getPrefs()
        setContent {
            ThakiTheme(prefs.getTheme()) {
                val navController = rememberNavController()
                this@MainActivity.navController = navController
                val authService = app.authServiceProvider.get()
                val isAr = prefs.language != "en"
                val start = when {
                    authService.currentUser.value == null -> "login"
                    prefs.getProfiles().any { it.isActive } -> "home"
                    else -> "profiles"
                }
                NavHost(navController, startDestination = start) {
                    composable("login") {
                        TVLoginScreen(authService, isAr) {
                            navController.navigate("profiles") { popUpTo("login") { inclusive = true } }
                        }
                    }
                    composable("profiles") {
                        TVProfilesScreen(prefs, app.thakiApiProvider.get(), app.xtreamClientFactoryProvider.get(), authService) {
                            navController.navigate("home") { popUpTo("profiles") { inclusive = true } }
                        }
                    }
                    // The catalogue home (issue 4): Live TV, Movies, Series, the continue-watching shelf; its
                    // bar leads to search, library, social, settings and the profile switch.
                    composable("home") { }
                    // Details of a movie ("vod") or series ("series") (issue 6)
                    composable("details/{type}/{id}") { }
                    composable("search") { TVSearchRoute(app.repositoryProvider.get(), prefs) { navController.navigate(it) } }
                    composable("library") { TVLibraryScreen(app.repositoryProvider.get(), app.downloadManagerProvider.get(), isAr) }
                    composable("social") { }
                    composable("settings") {
                        TVSettingsScreen(
                            prefs, app.parentalControlServiceProvider.get(), app.subscriptionServiceProvider.get(),
                            app.syncServiceProvider.get(), authService, app.downloadManagerProvider.get(), app.repositoryProvider.get(),
                        )
                    }
                }
                // Signing out leads back to the sign-in
                val user by authService.currentUser.collectAsState()
                LaunchedEffect(user == null) {
                    if (user == null && navController.currentDestination?.route != "login") {
                        navController.navigate("login") { popUpTo(0) }
                    }
                }
                NoteletDialogKt.NoteletReleaseNotesDialog(null, null, currentComposer, 0, 3)
            }
        }
    }
}
