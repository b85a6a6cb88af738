/*
 * Names the adapters the SDK can load; v5 lists the same five networks.
 */
package io.privonor.wave.mediation

/**
 * The adapter implementations that the SDK can load.
 */
enum class AdapterManifest {
    PRIVONOR,
    MINTEGRAL,
    VUNGLE,
    META,
    PANGLE
}
