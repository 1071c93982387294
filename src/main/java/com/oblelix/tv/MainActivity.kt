package com.oblelix.tv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.ui.components.NoteletDialogKt
import com.oblelix.tv.ui.theme.ThakiTheme
import com.oblelix.tv.ui.tv.TVProfilesScreen

/** The launcher: hosts the screens in one navigation graph under the app theme. */
class MainActivity : ComponentActivity() {
    private val app get() = application as ThakiApp

    fun getPrefs(): PreferencesManager = app.prefsProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getPrefs()
        setContent {
            ThakiTheme(prefs.getTheme()) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = if (prefs.getProfiles().any { it.isActive }) "home" else "profiles") {
                    composable("profiles") {
                        TVProfilesScreen(prefs, app.thakiApiProvider.get(), app.xtreamClientFactoryProvider.get()) {
                            navController.navigate("home") { popUpTo("profiles") { inclusive = true } }
                        }
                    }
                    composable("home") { }
                }
                NoteletDialogKt.NoteletReleaseNotesDialog(null, null, currentComposer, 0, 3)
            }
        }
    }
}
