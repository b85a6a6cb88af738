/*
 * Holds the last fetched config and replays it, so a callback sees the fetch whether it registers
 * before or after it.
 */
package io.privonor.wave

/**
 * The SDK lifecycle: hands each config that the SDK fetches to the registered callbacks.
 */
class z50 {
    private val callbacks = ArrayList<(jb?) -> Unit>()
    /**
     * Separates a fetch that returned null from no fetch yet, which config alone cannot show.
     */
    private var fetched = false
    private var config: jb? = null

    /** Registers [callback] for each fetched config; one fetched already is handed to it at once. */
    fun a(callback: (jb?) -> Unit) {
        callbacks.add(callback)
        if (fetched) callback(config)
    }

    /** Called by the SDK's config fetch with its result, null when the fetch failed. */
    fun b(config: jb?) {
        fetched = true
        this.config = config
        for (callback in callbacks) callback(config)
    }
}
