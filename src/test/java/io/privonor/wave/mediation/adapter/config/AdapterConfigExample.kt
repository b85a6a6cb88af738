/*
 * Runs two simulated launches against one shared-preferences store: the first receives a fetched
 * config, and the second gets no fetch and relies on what the first stored.
 */
package io.privonor.wave.mediation.adapter.config

import android.content.Context
import io.privonor.wave.ay
import io.privonor.wave.jb
import io.privonor.wave.kb
import io.privonor.wave.v5
import io.privonor.wave.z50
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's example, run by Robolectric: two launches of the app and the adapter configs that
 * each one gets. It prints and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AdapterConfigExample {
    @Test
    fun run() {
        // Both repositories use this store, which is what carries the config from one launch to
        // the next.
        val sharedPref = ay(RuntimeEnvironment.getApplication().getSharedPreferences("wave", Context.MODE_PRIVATE))

        val lifecycle = z50()
        AdapterConfigRepository(lifecycle, sharedPref).onAdaptersConfigReady { println("First launch: $it") }
        // The SDK's config fetch hands over the networks that the config server sent.
        lifecycle.b(
            jb(
                listOf(
                    kb(v5.MINTEGRAL, "mintegral-app-id", null, 30000L),
                    kb(v5.META, null, "{\"placement\":\"banner\"}", null),
                    kb(null, "network-without-type", null, null)
                )
            )
        )

        // A fresh z50 never fetches, so this listener can only be served the first launch's stored
        // list.
        AdapterConfigRepository(z50(), sharedPref).onAdaptersConfigReady { println("Next launch: $it") }
    }
}
