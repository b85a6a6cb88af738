/*
 * Defines how one model type is read from JSON text or objects and written back.
 */
package io.privonor.wave

import org.json.JSONObject

/**
 * The JSON adapter of a model type: reads the model from JSON and writes it back.
 */
abstract class ya<T> {
    abstract fun fromJson(json: String): T?

    abstract fun fromJSONObject(json: JSONObject?): T?

    abstract fun toJSONObject(value: T): JSONObject

    abstract fun toJsonString(value: T): String
}
