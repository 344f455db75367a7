/*
 * Pairs a title with a days string as a value type, where equals and hashCode compare both fields,
 * so equal text means equal items.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

class TitledDaysItem(val title: String, val days: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledDaysItem) return false
        if (title != other.title) return false
        if (days != other.days) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Multiplying by 31 before adding mixes both hashes, consistent with equals.
        result = 31 * result + days.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemlList(title=$title, days=$days)"
    }
}
