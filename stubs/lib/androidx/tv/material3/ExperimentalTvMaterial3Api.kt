// Stand-in for androidx.tv:tv-material (not served): its opt-in marker for experimental APIs.
package androidx.tv.material3

/**
 * Unlike tv-material's marker, this one carries no opt-in message.
 */
@RequiresOptIn
annotation class ExperimentalTvMaterial3Api
