package com.dranonia.database.util

/**
 * SQL fragments shared by the stores.
 */
object QueryHelper {
    /** "column IN (?,?,...)" with one placeholder per value; the caller binds the values. */
    fun inClause(column: String, values: List<*>): String =
        values.joinToString(",", "$column IN (", ")") { "?" }
}
