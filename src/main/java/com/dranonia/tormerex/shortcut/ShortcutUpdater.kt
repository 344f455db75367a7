package com.dranonia.tormerex.shortcut

/**
 * Rebuilds the launcher shortcuts; DranoniaShortcutManager implements it.
 */
interface ShortcutUpdater {
    fun updateShortcuts()
}
