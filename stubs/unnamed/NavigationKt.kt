// Adapter: the navigation names of the profile switch (unnamed/LambdaSwitch2.kt kind 0): x84
// NavHostController, q74.l NavController.navigate(route, navOptions) (the trailing mask is the default
// arguments' mask: no navigator extras), o27.g navOptions { }.
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

typealias x84 = NavHostController

object q74 {
    @JvmStatic
    fun l(controller: NavController, route: String, navOptions: NavOptions?, mask: Int) =
        controller.navigate(route, navOptions)
}

object o27 {
    @JvmStatic
    fun g(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions = navOptions(optionsBuilder)
}
