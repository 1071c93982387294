/*
 * Keeps this device's Pro access in step between local preferences and the server, and publishes
 * it through the isPro, isGracePeriod and expiryDate flows. The constructor seeds those flows from
 * preferences, starts the local deadline timer, and then starts a server check. checkExpiry runs a
 * timer coroutine that reschedules itself and revokes access once the stored validUntil time has
 * passed. activateWithCode and validateSubscription grant access and store the expiry and
 * deadline; handleSubscriptionLoss clears all of it. Each grant or loss bumps accessRevision, so a
 * validation that began before that change drops its result, and flow writes are made on Main.
 */
package com.oblelix.tv.service

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.remote.ActivateRequest
import com.oblelix.tv.data.remote.ThakiApi
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class SubscriptionService(
    private val context: Context,
    private val prefs: PreferencesManager,
    private val thakiApi: ThakiApi
) {
    private val TAG = "SubscriptionService"
    /**
     * Launched coroutines have no caller to rethrow to, so uncaught failures are only logged;
     * SupervisorJob keeps one failed child from cancelling the rest of the scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Unhandled exception in SubscriptionService scope", throwable)
    }
    private val serviceScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main + exceptionHandler)

    // Bumped on every grant or loss so that stale validation results are discarded.
    @Volatile
    private var accessRevision = 0L

    // Throttles foreground-triggered validation to at most once a minute.
    @Volatile
    private var lastCodeValidationNanos = 0L

    // Local keys.
    private val localAccessKey = "pro.localVerified.huawei.v1"
    private val validUntilKey = "pro.localVerified.huawei.v1.validUntil"

    /**
     * Pro needs both flags: if isProUser is true but the local key is missing, this starts false
     * and init then clears isProUser too.
     */
    private val _isPro = MutableStateFlow(prefs.isProUser && prefs.prefs.getBoolean(localAccessKey, false))
    val isPro: StateFlow<Boolean> = _isPro

    private val _isGracePeriod = MutableStateFlow(false)
    val isGracePeriod: StateFlow<Boolean> = _isGracePeriod

    private val _expiryDate = MutableStateFlow<String?>(prefs.proExpiry)
    val expiryDate: StateFlow<String?> = _expiryDate

    private var validationJob: kotlinx.coroutines.Job? = null
    private var validityJob: kotlinx.coroutines.Job? = null

    init {
        if (!_isPro.value) prefs.isProUser = false
        _expiryDate.value = prefs.proExpiry
        checkExpiry() // Check local expiry first for fast start
        validateSubscriptionAsync() // Then sync with server
    }

    /**
     * Cancels any earlier timer first, so at most one deadline check is pending; when not Pro it
     * schedules nothing.
     */
    private fun checkExpiry() {
        validityJob?.cancel()
        if (_isPro.value) {
            val validUntil = prefs.prefs.getString(validUntilKey, null)
            val currentTime = System.currentTimeMillis()
            
            // If validUntil is absent or unparseable, the deadline is proExpiry plus 259,200,000
            // ms (3 × 24 × 3,600,000, three days); if neither parses, no timer is set and access
            // stays as it is.
            val validUntilTime = parseDeviceTime(validUntil) ?: run {
                val legacy = parseDeviceTime(prefs.proExpiry)
                legacy?.plus(259_200_000L) // fall back to the expiry date plus three days
            } ?: return

            val timeLeft = validUntilTime - currentTime
            validityJob = serviceScope.launch {
                if (timeLeft <= 0) {
                    handleSubscriptionLoss()
                } else {
                    // Re-check at the deadline, but at least once a day.
                    delay(timeLeft.coerceAtMost(86_400_000L))
                    checkExpiry()
                }
            }
        }
    }

    /**
     * Its callers run it on Main; the revision bump makes any validation started earlier discard
     * its result.
     */
    private fun grantLocalAccess() {
        accessRevision++
        prefs.prefs.edit().putBoolean(localAccessKey, true).apply()
        prefs.isProUser = true
        _isPro.value = true
    }

    /**
     * Switches to Main itself because the expiry timer and validateSubscription both call it; it
     * removes the deadline and resets every flow and stored value to the non-Pro state.
     */
    private suspend fun handleSubscriptionLoss() {
        withContext(Dispatchers.Main) {
            accessRevision++
            validityJob?.cancel()
            prefs.prefs.edit()
                .putBoolean(localAccessKey, false)
                .remove(validUntilKey)
                .apply()
            _isPro.value = false
            _expiryDate.value = null
            _isGracePeriod.value = false
            prefs.isProUser = false
            prefs.activeSubscriptionId = null
            prefs.proExpiry = null
        }
    }

    /**
     * Returns epoch millis, or null for blank or unparseable input, because any exception is
     * caught.
     */
    private fun parseDeviceTime(dateStr: String?): Long? {
        if (dateStr.isNullOrBlank()) return null
        
        return try {
            // Drop fractional seconds and give date-only values a time,
            // e.g. "2026-07-03" -> "2026-07-03T00:00:00"
            val cleaned = dateStr
                .replace(Regex("\\.\\d+"), "") // Remove fractional seconds
            // A 10-character date-only value gets midnight, then falls into the 19-character
            // branch below and is read as UTC.
            val withTime = if (cleaned.length == 10) {
                cleaned + "T00:00:00"
            } else cleaned
            
            // Normalize offset: "+00:00" -> "+0000", the form SimpleDateFormat's Z parses
            var normalized = withTime
            if (normalized.endsWith("Z")) {
                normalized = normalized.dropLast(1) + "+0000"
            } else if (Pattern.compile("[+-]\\d{2}:\\d{2}$").matcher(normalized).find()) {
                // Takes the last six characters, e.g. "2026-07-03T10:00:00.5+03:00" becomes
                // "2026-07-03T10:00:00+0300".
                val sign = normalized.substring(normalized.length - 6)
                normalized = normalized.dropLast(6) + sign.replace(":", "")
            } else if (normalized.length == 19) {
                // If it ends with seconds but no timezone, assume UTC
                normalized += "+0000"
            }

            // Final parser format
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            // Non-lenient parsing makes out-of-range fields such as month 13 throw, so the method
            // returns null instead of rolling the value over.
            sdf.isLenient = false
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            
            val result = sdf.parse(normalized)
            result?.time
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Activate via a code the user typed in.
     */
    suspend fun activateWithCode(code: String): Pair<Boolean, String> {
        // Stops a pending validation so it cannot act on the server's state from before this
        // activation.
        withContext(Dispatchers.Main) {
            validationJob?.cancel()
        }
        return withContext(Dispatchers.IO) {
            val deviceId = prefs.deviceId
            try {
                val response = thakiApi.activateWithCode(ActivateRequest(code, deviceId))
                if (response.success) {
                    withContext(Dispatchers.Main) {
                        grantLocalAccess()
                        _expiryDate.value = response.expiryDate
                    }
                    // Stores the new deadline before checkExpiry so the rescheduled timer reads it
                    // rather than the old one.
                    prefs.proExpiry = response.expiryDate
                    prefs.prefs.edit().putString(validUntilKey, response.validUntil).apply()
                    checkExpiry()
                    Pair(true, response.message ?: "تم تفعيل الكود بنجاح!")
                } else {
                    Pair(false, response.message ?: "فشل التفعيل، حاول مرة أخرى")
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Pair(false, "خطأ في الاتصال بالسيرفر، تأكد من جودة الإنترنت")
            }
        }
    }

    fun onForeground() {
        checkExpiry()
        // The expiry check always runs, but a server call is skipped if one started less than 60 s
        // ago, e.g. 30 s earlier.
        if (System.nanoTime() - lastCodeValidationNanos < 60_000_000_000L) return
        serviceScope.launch { validateSubscription() }
    }

    /**
     * Syncs the local grant with the server's status for this device.
     */
    suspend fun validateSubscription(targetUid: String? = null) {
        withContext(Dispatchers.IO) {
            // Set when the attempt starts, so failed or timed-out attempts also count toward the
            // throttle.
            lastCodeValidationNanos = System.nanoTime()
            val validationRevision = accessRevision
            val deviceId = prefs.deviceId
            val uid = targetUid ?: FirebaseAuth.getInstance().currentUser?.uid // Capture early
            
            var isValid = false
            var isGrace = false
            var expiryDate: String? = null
            var validUntil: String? = null
            var isExpired = false

            try {
                // If no response arrives within 4 s the result is null, which leaves both flags
                // false and changes nothing.
                val response = kotlinx.coroutines.withTimeoutOrNull(4000L) {
                    thakiApi.validateSubscription(deviceId)
                }

                if (response != null) {
                    // Any other status counts as neither valid nor expired.
                    when (response.status) {
                        "active", "pro", "grace" -> {
                            isValid = true
                            isGrace = response.status == "grace"
                            expiryDate = response.expiryDate
                            validUntil = response.validUntil
                        }
                        "expired", "revoked" -> {
                            isExpired = true
                        }
                    }
                }
            } catch (e: HttpException) {
                try {
                    val errorBody = e.response()?.errorBody()?.string() ?: "{}"
                    val json = JsonParser.parseString(errorBody).asJsonObject
                    val status = json.get("status")?.asString
                    // Only 403 with expired or revoked, or 404 with free, counts as a definite
                    // loss; other codes and unreadable bodies are treated like a network failure.
                    isExpired = (e.code() == 403 && status in listOf("expired", "revoked")) ||
                        (e.code() == 404 && status == "free")
                } catch (_: Exception) {}
            } catch (_: Exception) {}

            // Inconclusive checks keep the current state, so an offline device stays Pro until the
            // local deadline.
            if (!isValid && !isExpired) {
                return@withContext
            }

            withContext(Dispatchers.Main) {
                // A grant or loss made while the request was in flight wins over this older
                // result.
                if (accessRevision != validationRevision) return@withContext
                _isGracePeriod.value = isGrace
                if (expiryDate != null) _expiryDate.value = expiryDate
                
                if (isValid) {
                    if (!_isPro.value) grantLocalAccess()
                    if (expiryDate != null) prefs.proExpiry = expiryDate
                    // A null validUntil removes the key, so checkExpiry falls back to proExpiry
                    // plus three days.
                    prefs.prefs.edit().putString(validUntilKey, validUntil).apply()
                    checkExpiry()
                } else if (isExpired && _isPro.value) {
                    handleSubscriptionLoss()
                }
            }
        }
    }

    /**
     * Replaces any earlier job, so at most one validation launched this way runs at a time.
     */
    fun validateSubscriptionAsync() {
        validationJob?.cancel()
        validationJob = serviceScope.launch {
            validateSubscription()
        }
    }
}

/** The Pro flow in the call form SyncService and the download actions use. */
fun SubscriptionService.isPro(): StateFlow<Boolean> = isPro

// Property forms of PreferencesManager's get/set functions, as this file calls them.
private var PreferencesManager.proExpiry: String? get() = getProExpiry(); set(value) = setProExpiry(value)
/**
 * Maps property reads and writes onto PreferencesManager's getter and setter calls.
 */
private var PreferencesManager.activeSubscriptionId: String? get() = getActiveSubscriptionId(); set(value) = setActiveSubscriptionId(value)
private val PreferencesManager.deviceId: String get() = getDeviceId()
