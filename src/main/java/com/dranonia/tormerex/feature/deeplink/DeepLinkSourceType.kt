/*
 * Names three deep-link origins: WEB, APP and EMAIL.
 */
package com.dranonia.tormerex.feature.deeplink

enum class DeepLinkSourceType {
    WEB, APP, EMAIL
}
