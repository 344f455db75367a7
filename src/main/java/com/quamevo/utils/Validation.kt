/*
 * Whether a password rule is met; the title is both its label and its toString result.
 */
package com.quamevo.utils

enum class Validation(val title: String) {
    NOT_MET("NOT MET"),
    MET("MET");

    override fun toString() = title
}
