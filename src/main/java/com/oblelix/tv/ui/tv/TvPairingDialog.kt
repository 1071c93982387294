/*
 * Shows a dialog that pairs the TV through a phone-scanned QR code. A single LaunchedEffect keyed
 * on the retry counter runs each attempt: it opens a pairing session, renders its QR bitmap off
 * the main thread, and polls for approval until the session's deadline. It then hands the token to
 * the caller. The effect drives the phase state, and the dialog body and buttons render from that
 * phase. Retrying bumps the counter, which cancels the running effect and starts a fresh one.
 */
package com.oblelix.tv.ui.tv

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.oblelix.tv.service.AndroidTvPairingService
import com.oblelix.tv.util.QrCodeUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * QR pairing dialog for the TV: a phone approves the link by scanning the shown code,
 * so no typing is needed.
 *
 * [onComplete] receives the approved token.
 */
@Composable
fun TvPairingDialog(
    isArabic: Boolean,
    onDismiss: () -> Unit,
    onComplete: suspend (String) -> Unit,
) {
    // rememberUpdatedState lets the long-running effect call the newest onComplete without
    // restarting it, and so without opening a new session, when the caller recomposes with a new
    // lambda.
    val complete by rememberUpdatedState(onComplete)
    // Key for the pairing effect. Each increment from the New code button cancels the current
    // attempt, which runs its finally block, and starts another.
    var attempts by remember { mutableStateOf(0) }
    var phase by remember { mutableStateOf(PairingPhase.Loading) }
    var qr by remember { mutableStateOf<Bitmap?>(null) }

    // One pairing lifetime per (re)try: open the session, show its QR, wait for approval.
    LaunchedEffect(attempts) {
        // On a retry, clear the previous QR and show the spinner before the new session exists.
        qr = null
        phase = PairingPhase.Loading
        var session: AndroidTvPairingService.Session? = null
        var signingIn = false
        try {
            val created = AndroidTvPairingService.start() ?: throw IOException("Pairing service unavailable")
            session = created
            // elapsedRealtime is monotonic, so changes to the wall clock cannot stretch or cut the
            // wait. For example, 300 seconds gives a deadline 300000 ms from now.
            val deadline = SystemClock.elapsedRealtime() + created.expiresInSeconds * 1000L
            // Encoding the QR runs on Dispatchers.Default to keep the UI thread free. A null
            // bitmap counts as a failure.
            val bitmap = withContext(Dispatchers.Default) { QrCodeUtils.generateQrBitmap(created.qrUrl) }
                ?: throw IOException("QR generation failed")
            qr = bitmap
            phase = PairingPhase.Waiting
            var consecutiveErrors = 0
            // With 2500 ms between pending polls, a 300-second session allows at most about 120
            // polls before it falls through to Expired.
            while (SystemClock.elapsedRealtime() < deadline) {
                // Only IOExceptions are counted here. Any other exception skips the retry logic
                // and lands in the outer catch as Failed.
                val claim = try {
                    (AndroidTvPairingService.claim(created) ?: throw IOException("Pairing service unavailable"))
                        .also { consecutiveErrors = 0 }
                } catch (e: IOException) {
                    // A single failed poll is treated as still pending; three in a row end the pairing.
                    if (++consecutiveErrors == 3) throw e
                    // For example, fail, fail, success resets the count to 0. Three failures in a
                    // row rethrow, and the first two still wait 2500 ms each through the Pending
                    // branch.
                    AndroidTvPairingService.Claim.Pending
                }
                when (claim) {
                    AndroidTvPairingService.Claim.Pending -> delay(2500)
                    // A closed session leaves the loop and is reported as Expired, the same as a
                    // timeout.
                    AndroidTvPairingService.Claim.Closed -> break
                    is AndroidTvPairingService.Claim.Approved -> {
                        qr = null
                        // signingIn is set before complete runs so the finally block skips
                        // cancelling the approved session. This also holds if complete throws,
                        // which marks the phase Failed.
                        phase = PairingPhase.SigningIn
                        signingIn = true
                        complete(claim.token)
                        return@LaunchedEffect
                    }
                }
            }
            phase = PairingPhase.Expired
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a retry or leaving composition stops the effect,
            // instead of the generic catch below showing Failed.
            throw e
        } catch (e: Exception) {
            phase = PairingPhase.Failed
        } finally {
            // Best-effort cancel of the open session unless sign-in has begun, even when cancelled mid-poll.
            val pending = session
            if (!signingIn && pending != null) {
                // NonCancellable lets the suspending cancel call run even though the coroutine may
                // already be cancelled. runCatching discards any error from it.
                withContext(NonCancellable) { runCatching { AndroidTvPairingService.cancel(pending) } }
            }
        }
    }

    // Don't let the modal dismiss out from under a sign-in in progress.
    // Back/scrim stay free for the other phases.
    val canClose = phase != PairingPhase.SigningIn
    // The close-related properties are computed from the current phase on every recomposition, so
    // they switch as soon as the phase changes.
    AlertDialog(
        onDismissRequest = { if (canClose) onDismiss() },
        title = { Text(if (isArabic) "ربط الحساب بالجوال" else "Link your account with your phone") },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                when (phase) {
                    PairingPhase.Loading, PairingPhase.SigningIn -> {
                        CircularProgressIndicator(modifier = Modifier.size(32.dp))
                        Text(
                            text = when (phase) {
                                PairingPhase.Loading ->
                                    if (isArabic) "جارٍ إنشاء رمز الربط…" else "Creating a pairing code…"
                                else ->
                                    if (isArabic) "جارٍ تسجيل الدخول…" else "Signing in…"
                            },
                        )
                    }
                    PairingPhase.Waiting -> {
                        // qr is assigned before the phase becomes Waiting, so the image is present
                        // in this branch. The let only guards the nullable type.
                        qr?.let { bitmap ->
                            // White backing with padding gives the code a quiet zone for scanners.
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription =
                                    if (isArabic) "رمز QR لربط التلفزيون" else "QR code to link the TV",
                                modifier = Modifier.size(224.dp).background(Color.White, RectangleShape).padding(10.dp),
                            )
                        }
                        Text(
                            if (isArabic)
                                "امسح الرمز بتطبيق ThakiTV أو بكاميرا جوالك، ثم وافق على الربط. ينتهي الرمز بعد 5 دقائق."
                            else
                                "Scan with the ThakiTV app or your phone camera, then approve the link. The code expires in 5 minutes.",
                        )
                    }
                    PairingPhase.Expired ->
                        Text(
                            if (isArabic)
                                "انتهت صلاحية الرمز. اطلب رمزًا جديدًا للمتابعة."
                            else "This code has expired. Create a new code to continue.",
                        )
                    PairingPhase.Failed ->
                        Text(
                            if (isArabic)
                                "تعذّر ربط الحساب. تحقق من الاتصال وحاول مرة أخرى."
                            else "Couldn’t link your account. Check your connection and try again.",
                        )
                }
            }
        },
        confirmButton = {
            Row {
                // A new code is offered only after a terminal outcome. While an attempt is loading
                // or waiting, the only action is Cancel.
                if (phase == PairingPhase.Expired || phase == PairingPhase.Failed) {
                    // Incrementing attempts restarts the keyed effect, which resets the phase to
                    // Loading.
                    TextButton(onClick = { attempts++ }) {
                        Text(if (isArabic) "رمز جديد" else "New code")
                    }
                }
                // Hidden during SigningIn, matching the disabled back and outside-click dismissal,
                // so the caller's sign-in is not interrupted.
                if (canClose) {
                    TextButton(onClick = onDismiss) {
                        Text(if (isArabic) "إلغاء" else "Cancel")
                    }
                }
            }
        },
        properties = DialogProperties(
            dismissOnClickOutside = canClose,
            dismissOnBackPress = canClose,
        ),
    )
}
