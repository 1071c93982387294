/*
 * Awaits the auth service's sign-out before running the logout callback; if sign-out throws, the
 * callback never runs.
 */
package com.oblelix.tv.ui.tv

private suspend fun signOutThenLogout(authService: com.oblelix.tv.service.AuthService, onLogoutClick: () -> Unit) {
    authService.signOut()
    onLogoutClick()
}
