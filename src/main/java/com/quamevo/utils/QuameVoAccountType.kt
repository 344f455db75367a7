/*
 * Lists the ways an account signs in: three identity providers, or email.
 */
package com.quamevo.utils

enum class QuameVoAccountType {
    GOOGLE,
    FACEBOOK,
    APPLE,
    EMAIL
}
