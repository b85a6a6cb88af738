/*
 * Converts the whole adapter config list to and from a JSON object holding a "configs" array.
 * Conversion of each entry goes through AdapterConfig.ADAPTER.
 */
package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.m8
import io.privonor.wave.ya
import org.json.JSONArray
import org.json.JSONObject

/**
 * Configuration for the Wave Third Party Network Adapters.
 *
 * @property configs List of configurations for each adapter.
 */
data class AdaptersConfigWrapper(
    val configs: List<AdapterConfig>,
) : m8(ADAPTER) {
    companion object {
        val ADAPTER = object : ya<AdaptersConfigWrapper>() {
            // JSONObject throws JSONException on malformed text, and fromJSONObject returns null
            // only for a null argument, so this never returns null.
            override fun fromJson(json: String): AdaptersConfigWrapper? = fromJSONObject(JSONObject(json))

            // A missing "configs" array gives an empty list. An element that is not an object, or
            // that lacks "manifest" or "timeout", throws a JSONException instead of being skipped.
            override fun fromJSONObject(json: JSONObject?): AdaptersConfigWrapper? = json?.let {
                AdaptersConfigWrapper(
                    configs = json.optJSONArray("configs")?.let { array ->
                        (0 until array.length()).mapNotNull {
                            AdapterConfig.ADAPTER.fromJSONObject(array.getJSONObject(it))
                        }
                    }.orEmpty()
                )
            }

            override fun toJSONObject(value: AdaptersConfigWrapper) = JSONObject().apply {
                put("configs", JSONArray().apply {
                    for (config in value.configs) {
                        put(config.toJSONObject())
                    }
                })
            }

            override fun toJsonString(wrapper: AdaptersConfigWrapper) = toJSONObject(wrapper).toString()
        }
    }
}
