/*
 * A NavOptionsBuilder block: when applied to a navigate call, it pops the back stack before the
 * new destination is pushed.
 */
package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * The app's NavOptionsBuilder blocks. Kind 1, the profile switch (LambdaSwitch2 kind 0):
 * the whole back stack goes, the navigation graph (id 0, as NavHost builds it) included, so BACK on
 * the profiles screen leaves the app instead of returning to the old profile's home.
 */
class PopAllNavOptions(private val kind: Int) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // inclusive removes destination 0 as well, leaving nothing under the new screen.
        builder.popUpTo(0) { inclusive = true }
    }
}
