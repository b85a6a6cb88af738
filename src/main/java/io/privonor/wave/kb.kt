package io.privonor.wave

/**
 * One network entry of the fetched SDK config.
 *
 * @property a The network type, or null if the config names none.
 * @property b The network's application ID.
 * @property c Extra configuration for the network.
 * @property d Initialization timeout of the network's adapter.
 */
class kb(val a: v5?, val b: String?, val c: String?, val d: Long?)
