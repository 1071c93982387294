// Adapter: the alignment lambda of androidx.compose.foundation.layout.Arrangement.spacedBy(space) is
// unnamed.SpacingAlignment; zp (its R8 lambda group), AlignmentSelector, HomeRowAlignment and AwayRowAlignment
// are other names of it.
package unnamed

typealias zp = SpacingAlignment
typealias AlignmentSelector = SpacingAlignment
typealias HomeRowAlignment = SpacingAlignment
typealias AwayRowAlignment = SpacingAlignment
