/*
 * A coroutine context element that acts as the exception handler for SyncService's scope. It is
 * built with the handler key, so the coroutine machinery finds it when a child fails with an
 * exception that nothing caught.
 */
package com.oblelix.tv.service

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Handler de excepciones para la corrutina de [SyncService].
 *
 * Si cualquier corrutina hija lanza una excepción que no capturó internamente,
 * este handler la registra en el log.
 */
class SyncServiceExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Only logs; the failed coroutine stays cancelled and nothing is retried here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is passed as the throwable, so its stack trace is logged along with the
        // message.
        Log.e("SyncService", "Unhandled exception in SyncService scope", exception)
    }
}
