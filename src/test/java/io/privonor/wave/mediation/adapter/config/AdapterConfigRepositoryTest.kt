/*
 * Checks AdapterConfigRepository across launches, using a shared-preferences store, a z50 per
 * launch driven by hand, and a listener that collects every list it is given.
 */
package io.privonor.wave.mediation.adapter.config

import android.content.Context
import io.privonor.wave.ay
import io.privonor.wave.jb
import io.privonor.wave.kb
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.v5
import io.privonor.wave.z50
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdapterConfigRepositoryTest {
    private val privonor = AdapterConfig(AdapterManifest.PRIVONOR)
    private val store by lazy { ay(RuntimeEnvironment.getApplication().getSharedPreferences("wave", Context.MODE_PRIVATE)) }

    /**
     * Reads what the repository persisted; null means it stored nothing.
     */
    private fun stored() = store.a(AdaptersConfigWrapper.ADAPTER, "io.privonor.wave.ADAPTERS_CONFIG_KEY") as AdaptersConfigWrapper?

    /** Starts a repository as a launch would, with the configs that its listener got. */
    private fun launch(lifecycle: z50): MutableList<List<AdapterConfig>> {
        val got = ArrayList<List<AdapterConfig>>()
        AdapterConfigRepository(lifecycle, store).onAdaptersConfigReady { got += it }
        return got
    }

    @Test
    fun firstLaunchMapsFetchedConfigAndStoresIt() {
        val lifecycle = z50()
        val got = launch(lifecycle)
        // With nothing stored and no fetch yet, the listener has not been called.
        assertEquals(0, got.size)
        lifecycle.b(
            jb(listOf(kb(v5.META, "app", "extra", 5000L), kb(null, "untyped", null, null), kb(v5.PRIVONOR, null, null, null)))
        )
        // The fetch maps to META's config with all fields, then two bare PRIVONOR configs, in that
        // order; the same list is also stored.
        val expected = listOf(AdapterConfig(AdapterManifest.META, "app", "extra", 5000L), privonor, privonor)
        assertEquals(listOf(expected), got)
        assertEquals(expected, stored()?.configs)
    }

    @Test
    fun nextLaunchStartsFromCacheAndStoresLaterFetch() {
        // The first launch's fetch ends before its repository starts, which gets the config at once.
        launch(z50().apply { b(jb(listOf(kb(v5.VUNGLE, null, null, null)))) })
        // What the first launch stored: the VUNGLE entry followed by a bare PRIVONOR config.
        val cached = listOf(AdapterConfig(AdapterManifest.VUNGLE), privonor)
        val lifecycle = z50()
        val repository = AdapterConfigRepository(lifecycle, store)
        // This fetch lands before the listener exists; it updates the store but is not what the
        // listener receives.
        lifecycle.b(jb(listOf(kb(v5.MINTEGRAL, null, null, 100L))))
        val got = ArrayList<List<AdapterConfig>>()
        repository.onAdaptersConfigReady { got += it }
        // The listener gets the previous launch's cached list, once.
        assertEquals(listOf(cached), got)
        assertEquals(listOf(AdapterConfig(AdapterManifest.MINTEGRAL, timeout = 100L), privonor), stored()?.configs)
    }

    @Test
    fun failedFetchGivesPrivonorOnlyAndStoresNothing() {
        val lifecycle = z50()
        val got = launch(lifecycle)
        lifecycle.b(null)
        // Even without a config, the listener gets the PRIVONOR config alone, and nothing is
        // written to the store.
        assertEquals(listOf(listOf(privonor)), got)
        assertNull(stored())
    }
}
