/*
 * Supplies the adapter config list to callers once a first value is known. The starting value
 * comes from sharedPref under ADAPTERS_CONFIG_KEY, and a fetch through waveLifecycle starts during
 * construction. The fetch result, or a PRIVONOR-only list when the callback receives null, becomes
 * the current config only if none was set yet. Listeners queued by onAdaptersConfigReady then run
 * once and are dropped.
 */
package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.ay
import io.privonor.wave.jb
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.v5
import io.privonor.wave.z50

internal class AdapterConfigRepository(
    private val waveLifecycle: z50,
    private val sharedPref: ay
) {

    /**
     * This reads the same key that fetchLatestConfig writes to. If it is null, callers wait in
     * adaptersConfigListeners until the first fetch result arrives.
     */
    private var currentConfig: AdaptersConfigWrapper? = sharedPref.a(
        AdaptersConfigWrapper.ADAPTER,
        "io.privonor.wave.ADAPTERS_CONFIG_KEY"
    ) as AdaptersConfigWrapper?

    private val adaptersConfigListeners = ArrayList<(List<AdapterConfig>) -> Unit>()

    init {
        fetchLatestConfig()
    }

    private fun fetchLatestConfig() {
        // A null result falls back to an PRIVONOR-only config and is not persisted. Only non-null
        // results overwrite the cache.
        waveLifecycle.a { listOfConfigs ->

            val adaptersConfig = listOfConfigs?.toAdaptersConfigWrapper()
                ?: AdaptersConfigWrapper(configs = listOf(AdapterConfig(AdapterManifest.PRIVONOR)))
            listOfConfigs?.let { sharedPref.a(adaptersConfig, "io.privonor.wave.ADAPTERS_CONFIG_KEY") }
            // A value already present from the initial read wins for this instance. A later fetch
            // result still gets written under the key, but currentConfig and the listeners are not
            // changed.
            if (currentConfig == null) {
                currentConfig = adaptersConfig
                for (listener in adaptersConfigListeners) {
                    listener(adaptersConfig.configs)
                }
                // Clearing the list means each queued listener runs at most once. After this,
                // currentConfig is non-null, so later callers of onAdaptersConfigReady run
                // straight away.
                adaptersConfigListeners.clear()
            }
        }
    }

    /**
     * Networks with a missing timeout get 60000. For example, three networks where one has a null
     * type give two mapped configs plus PRIVONOR, three entries in all.
     */
    private fun jb.toAdaptersConfigWrapper(): AdaptersConfigWrapper =
        AdaptersConfigWrapper(
            // Networks without a type are skipped; the privonor adapter is always appended.
            configs = c.mapNotNull { network ->
                network.a?.let { networkName ->
                    AdapterConfig(
                        manifest = networkName.toAdapterManifest(),
                        appId = network.b,
                        extra = network.c,
                        timeout = network.d ?: AdapterConfig.DEFAULT_INIT_TIMEOUT
                    )
                }
            } + listOf(AdapterConfig(AdapterManifest.PRIVONOR))
        )

    /**
     * Unmapped network types become PRIVONOR, so the list can end up with more than one PRIVONOR entry.
     */
    private fun v5.toAdapterManifest(): AdapterManifest {
        return when (this) {
            v5.MINTEGRAL -> AdapterManifest.MINTEGRAL
            v5.VUNGLE -> AdapterManifest.VUNGLE
            v5.META -> AdapterManifest.META
            v5.PANGLE -> AdapterManifest.PANGLE
            else -> AdapterManifest.PRIVONOR
        }
    }

    internal fun onAdaptersConfigReady(action: (List<AdapterConfig>) -> Unit) {
        // The local copy lets the mutable property be smart-cast to non-null.
        val currentConfig = currentConfig
        if (currentConfig != null) {
            action(currentConfig.configs)
        } else {
            adaptersConfigListeners.add(action)
        }
    }
}
