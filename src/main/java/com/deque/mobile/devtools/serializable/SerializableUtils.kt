/*
 * Declares an empty singleton object with no members.
 */
package com.deque.mobile.devtools.serializable

object SerializableUtils
