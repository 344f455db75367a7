/*
 * Declares a stateless singleton object that has no members of its own.
 */
package com.dranonia.core_analytics

object EmptySingleton
