// Adapter: R8's letter for BoxScope.align(modifier, alignment) (p60.a_4.b(modifier, alignment)).
@file:JvmName("BoxScopes")

package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun BoxScope.b(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
