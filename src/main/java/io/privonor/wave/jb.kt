package io.privonor.wave

/**
 * The SDK config fetched from the config server.
 *
 * @property c The network entries.
 */
class jb(val c: List<kb>)
