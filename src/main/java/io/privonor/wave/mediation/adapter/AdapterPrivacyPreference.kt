package io.privonor.wave.mediation.adapter

/**
 * Privacy preferences passed to the mediation adapters.
 *
 * @property doNotSell CCPA Do Not Sell status flag, or null if not set.
 * @property coppa Children's Online Privacy Protection Act status flag, or null if not set.
 */
data class AdapterPrivacyPreference internal constructor(
    val doNotSell: Boolean? = null,
    val coppa: Boolean? = null
)
