/*
 * Network types a fetched config entry can carry, matching AdapterManifest's names.
 */
package io.privonor.wave

/**
 * Network types in the fetched SDK config; PRIVONOR is the SDK's own network.
 */
enum class v5 {
    MINTEGRAL,
    VUNGLE,
    META,
    PANGLE,
    PRIVONOR
}
