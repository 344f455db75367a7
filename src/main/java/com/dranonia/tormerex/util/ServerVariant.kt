package com.dranonia.tormerex.util

/**
 * The backend the app talks to. serverAddress is what Settings stores under "server_address".
 */
enum class ServerVariant(val serverAddress: String) {
    PROD("www.autorecords.example"),
    BETA("beta.autorecords.example"),
    BETA_D("beta-d.autorecords.example"),
    BETA_E("beta-e.autorecords.example"),
    BETA_F("beta-f.autorecords.example");

    companion object {
        /**
         * An address that matches no variant, such as a local server's, counts as PROD.
         */
        @JvmStatic
        fun fromServerAddress(serverAddress: String?): ServerVariant =
            values().firstOrNull { it.serverAddress == serverAddress } ?: PROD
    }
}
