package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.m8
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.ya
import org.json.JSONObject

/**
 * Configuration for a single Wave Third Party Network Adapter.
 *
 * @property manifest Which adapter implementation to load.
 * @property appId Optional application ID of the adapter SDK, if required.
 * @property extra Optional extra configuration for the network.
 * @property timeout Initialization timeout specific to the adapter
 */
data class AdapterConfig(
    val manifest: AdapterManifest,
    val appId: String? = null,
    val extra: String? = null,
    val timeout: Long = DEFAULT_INIT_TIMEOUT
) : m8(ADAPTER) {

    companion object {
        /**
         * Fallback timeout of 60000, used when a network entry from the fetched config has no
         * timeout of its own.
         */
        const val DEFAULT_INIT_TIMEOUT = 60000L

        val ADAPTER = object : ya<AdapterConfig>() {
            override fun fromJson(json: String): AdapterConfig? = fromJSONObject(JSONObject(json))

            // Throws if "manifest" or "timeout" is missing, or if "manifest" names no
            // AdapterManifest constant. Absent appId and extra read as "" and become null.
            override fun fromJSONObject(json: JSONObject?): AdapterConfig? = json?.let {
                AdapterConfig(
                    manifest = AdapterManifest.valueOf(json.getString("manifest")),
                    appId = json.optString("appId").takeIf { it.isNotEmpty() },
                    extra = json.optString("extra").takeIf { it.isNotEmpty() },
                    timeout = json.getLong("timeout")
                )
            }

            // Null appId and extra are left out, so parsing reads them back as null. Timeout is
            // always written because parsing requires it.
            override fun toJSONObject(value: AdapterConfig) = JSONObject().apply {
                put("manifest", value.manifest.name)
                value.appId?.let { put("appId", it) }
                value.extra?.let { put("extra", it) }
                put("timeout", value.timeout)
            }

            override fun toJsonString(config: AdapterConfig) = toJSONObject(config).toString()
        }
    }
}
