package com.hb.android.repository

import android.os.Looper
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test's BrowserApplication starts Koin with the app's modules; stopping it around the tests
 * lets the next application start it again.
 */
abstract class AppKoinTest {

    /**
     * Throws if Koin has not been started.
     */
    protected val koin: Koin get() = GlobalContext.get()

    /**
     * Runs the main looper idleMs at a time, pausing pauseMs between steps so that database and
     * server work on other threads can land, until the condition holds: tries steps at most, 3
     * without a condition and 60 with one unless given.
     */
    protected fun settle(tries: Int? = null, idleMs: Long = 50, pauseMs: Long = 20, until: (() -> Boolean)? = null) {
        // With a condition, at most 60 steps, which is up to 60 × 20 ms = 1.2 s of real sleep.
        repeat(tries ?: if (until == null) 3 else 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs))
            // The condition is checked after each idle step, never before the first one.
            if (until?.invoke() == true) return
            Thread.sleep(pauseMs)
        }
    }

    /**
     * Starts a stand-in server of stubs/server (python3 with these arguments) and returns it with
     * the address its first line names.
     */
    protected fun startStandIn(vararg arguments: String): Pair<Process, String> {
        // Errors go to the test's own output; stdout stays piped so the address can be read from
        // it.
        val server = ProcessBuilder("python3", *arguments).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Blocks until the server prints its first line.
        return server to server.inputStream.bufferedReader().readLine().substringAfter(" on ")
    }

    @After
    fun stopAppKoin() {
        // Koin must be stopped so that the next test's application can start it again.
        stopKoin()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun stopEarlierKoin() {
            // Clears any Koin left running by an earlier test class.
            stopKoin()
        }
    }
}
