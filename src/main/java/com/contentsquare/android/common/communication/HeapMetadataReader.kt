/*
 * Reads session, user and environment identifiers through reflection on a supplied class and
 * returns them together as longs. The constructor looks up all three getters at once and throws
 * NoSuchMethodException if any is missing. readMetadata first checks the isEnabled callback, then
 * invokes each getter and returns null unless all three parse.
 */
package com.contentsquare.android.common.communication

import java.lang.reflect.Method

internal class HeapMetadataReader @Throws(NoSuchMethodException::class) constructor(heapClass: Class<*>, private val isEnabled: () -> Boolean) {
    data class HeapMetadata(val sessionId: Long, val userId: Long, val appId: Long)

    private var sessionIdMethod: Method? = heapClass.getDeclaredMethod("getSessionId")
    private var userIdMethod: Method? = heapClass.getDeclaredMethod("getUserId")
    private var environmentIdMethod: Method? = heapClass.getDeclaredMethod("getEnvironmentId")

    fun readMetadata(): HeapMetadata? {
        if (!isEnabled()) return null
        val sessionId = sessionIdMethod?.invokeLongGetter()
        val userId = userIdMethod?.invokeLongGetter()
        val appId = environmentIdMethod?.invokeLongGetter()
        /**
         * The metadata is all or nothing: one missing or unparsable value makes the whole result
         * null.
         */
        if (sessionId == null || userId == null || appId == null) return null
        return HeapMetadata(sessionId, userId, appId)
    }

    /**
     * Invokes with a null receiver, which Java reflection allows only for static methods. A
     * non-String result or unparsable text gives null, so "42" becomes 42L and "abc" becomes null.
     */
    private fun Method.invokeLongGetter(): Long? {
        val result = invoke(null) as? String
        return result?.toLongOrNull()
    }

    companion object
}
