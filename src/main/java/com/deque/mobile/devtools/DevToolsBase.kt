/*
 * Declares an empty abstract base class with no members.
 */
package com.deque.mobile.devtools

public abstract class DevToolsBase {

}
