/*
 * Gives each model toJSONObject(), delegating to its constructor's adapter, which must handle that
 * model's type.
 */
package io.privonor.wave

import org.json.JSONObject

/**
 * Base of the JSON models: each one is written through the adapter of its type.
 */
abstract class m8(private val adapter: ya<*>) {

    @Suppress("UNCHECKED_CAST")
    fun toJSONObject(): JSONObject = (adapter as ya<m8>).toJSONObject(this)
}
