/*
 * Registers a java.security Provider named AndroidKeyStore that serves a KeyStore and an RSA
 * KeyPairGenerator, both backed by one in-memory map from alias to key pair. The generator makes
 * the actual pair with the SunRsaSign provider and records it under its alias in whichever
 * provider is installed at that moment. The Store reads and deletes through that same map and
 * looks up the installed provider on every access. install removes any provider of that name and
 * adds a new, empty one, so the maps of earlier installs are no longer reached.
 */
package com.dranonia.tormerex

import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Stand-in for the device's "AndroidKeyStore" (Robolectric has none): RSA key pairs made under an alias by
 * KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") and kept in memory, read back through
 * KeyStore.getInstance("AndroidKeyStore"). Auth0's SecureCredentialsManager encrypts the stored credentials with them,
 * as on a device. AppStartReset installs a fresh, empty one before each test.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory device keystore") {
    /**
     * Store and Generator reach this only through installed(), since the JCA creates those SPI
     * classes by class name and gives them no reference to this instance.
     */
    private val pairs = mutableMapOf<String, KeyPair>()

    /**
     * Maps the service names to class names; the JCA instantiates them reflectively, which needs
     * public classes with no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    /** The certificate the keystore keeps beside a key pair: only its public key is used. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyCertificate(${key.algorithm})"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        private val pairs get() = installed().pairs
        /**
         * The password is ignored, and a missing alias gives null rather than an exception.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { KeyCertificate(it.public) }
        /**
         * No creation time is kept, so an existing alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String) = if (alias in pairs) Date() else null
        /**
         * Keys can enter only through Generator; importing a key or a certificate throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        /**
         * The keys are copied first, so the enumeration is not tied to the live map while entries
         * are removed.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in pairs
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = alias in pairs
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) =
            pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        /**
         * Saving and loading do nothing because the contents live only in memory, so the usual
         * load(null) before first use leaves the map as it is.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Takes the alias from the KeyGenParameterSpec (or the older KeyPairGeneratorSpec) and its key size. */
    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }

        /**
         * The spec is read by reflection, so either spec class works without naming it. The spec
         * must have getKeystoreAlias and getKeySize, or getMethod throws NoSuchMethodException. A
         * key size of 0 or less keeps the current size.
         */
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { size = it }
        }

        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            .apply { initialize(size) }.generateKeyPair()
            .also { installed().pairs[alias] = it }
    }

    companion object {
        private fun installed() = Security.getProvider("AndroidKeyStore") as DeviceKeyStore

        /** Replaces the keystore with an empty one. */
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(DeviceKeyStore())
        }
    }
}
