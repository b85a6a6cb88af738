/*
 * Saves JSON models to shared preferences as strings and reads them back through a given adapter.
 */
package io.privonor.wave

import android.content.SharedPreferences

/**
 * Keeps JSON models in shared preferences, each as a JSON string under its key.
 */
class ay(private val sharedPreferences: SharedPreferences) {

    /** The model stored under [key], read by [adapter], or null when nothing is stored. */
    fun a(adapter: ya<*>, key: String): Any? = sharedPreferences.getString(key, null)?.let { adapter.fromJson(it) }

    /**
     * apply() updates memory at once and writes to disk in the background, reporting no failure.
     */
    fun a(value: m8, key: String) {
        sharedPreferences.edit().putString(key, value.toJSONObject().toString()).apply()
    }
}
