/*
 * Provides pumping, which the service and UI tests use to call suspending code from the test
 * thread under Robolectric.
 */
package com.oblelix.tv.service

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] off the main thread and lets the main looper run meanwhile, so service code that
 * switches to Dispatchers.Main (or is called back there) goes on while the test waits.
 */
fun <T> pumping(block: suspend CoroutineScope.() -> T): T {
    val work = CoroutineScope(Dispatchers.IO).async(block = block)
    val looper = shadowOf(Looper.getMainLooper())
    // Polls every 5 ms, idling the main looper each time, until the async job ends; a last idle
    // runs what it posted at the end, and await returns its result or rethrows its failure.
    while (!work.isCompleted) {
        looper.idle()
        Thread.sleep(5)
    }
    looper.idle()
    return runBlocking { work.await() }
}
