package io.privonor.wave.mediation.adapter

/**
 * Holds bidding information for a network.
 */
data class BidInfo(val bidToken: String?)
