package com.dranonia.tormerex.entity.api.send

import e.k.d.a.c_2
import e.o.b.n_2

data class LogLoginData(private val id: Long) {
    /**
     * appType is declared in the body, so equals, hashCode and copy ignore it; it is always
     * "Android".
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @c_2("app_type")
    @n_2(name = "app_type")
    val appType = "Android"

    override fun toString(): String {
        return "LogLoginData [appType=$appType, id=$id]"
    }
}
