/*
 * Selects which tire sets a query returns by mount status, or all of them.
 */
package com.dranonia.database.datamodel

enum class MountedState {
    MOUNTED,
    UNMOUNTED,
    ANY
}
