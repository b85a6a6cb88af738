/*
 * Checks JSON reading and writing of AdapterConfig and AdaptersConfigWrapper, with round trips for
 * every field set or left at its default, and malformed input.
 */
package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.mediation.AdapterManifest
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class AdapterConfigTest {
    private val full = AdapterConfig(AdapterManifest.META, appId = "app", extra = "{\"placement\":1}", timeout = 5000)
    private val bare = AdapterConfig(AdapterManifest.PANGLE)

    @Test
    fun configRoundTripsThroughJson() {
        for (config in listOf(full, bare)) {
            // Both the string path and the JSONObject path must reproduce an equal config.
            assertEquals(config, AdapterConfig.ADAPTER.fromJson(AdapterConfig.ADAPTER.toJsonString(config)))
            assertEquals(config, AdapterConfig.ADAPTER.fromJSONObject(config.toJSONObject()))
        }
    }

    @Test
    fun wrapperRoundTripsThroughJson() {
        val wrapper = AdaptersConfigWrapper(listOf(full, bare))
        assertEquals(wrapper, AdaptersConfigWrapper.ADAPTER.fromJson(AdaptersConfigWrapper.ADAPTER.toJsonString(wrapper)))
    }

    @Test
    fun incompleteJson() {
        // A manifest alone, with no other field, fails with JSONException.
        assertThrows(JSONException::class.java) { AdapterConfig.ADAPTER.fromJson("""{"manifest":"META"}""") }
        // A manifest name with no enum constant fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            AdapterConfig.ADAPTER.fromJson("""{"manifest":"UNKNOWN","timeout":1}""")
        }
        // An empty appId reads back as null.
        assertNull(AdapterConfig.ADAPTER.fromJson("""{"manifest":"META","appId":"","timeout":1}""")?.appId)
        // A wrapper with no configs field reads as an empty list.
        assertEquals(emptyList<AdapterConfig>(), AdaptersConfigWrapper.ADAPTER.fromJson("{}")?.configs)
    }
}
