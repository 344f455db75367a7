// Stand-in for sqlbrite-kotlin's inTransaction (com.squareup.sqlbrite3:sqlbrite-kotlin, not served).
@file:JvmName("BriteDatabaseExtensions")

package com.squareup.sqlbrite3

/** Runs [body] in a transaction: marked successful when it returns, ended in every case. */
inline fun <T> BriteDatabase.inTransaction(body: BriteDatabase.(BriteDatabase.Transaction) -> T): T {
    val transaction = newTransaction()
    try {
        val result = body(transaction)
        transaction.markSuccessful()
        return result
    } finally {
        transaction.end()
    }
}
