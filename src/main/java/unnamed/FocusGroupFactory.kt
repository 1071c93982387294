// The composed-modifier factory of the details screen's list (le7.c(modifier,
// wx2.a, focusGroupFactory(1)), kind 1). Its body is known from no other site; here it makes the list one focus group, so the
// D-pad moves between the cards, seasons and episodes inside it before leaving it.
package unnamed

import androidx.compose.foundation.focusGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Returns a composable extension on Modifier, so the factory runs inside composition and gives
 * back the receiver chained with focusGroup(); each call makes a new lambda object.
 */
fun focusGroupFactory(kind: Int): @Composable Modifier.() -> Modifier = { focusGroup() }
