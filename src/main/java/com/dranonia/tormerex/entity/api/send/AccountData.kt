/*
 * Carries an account id as a nested reference in request bodies.
 */
package com.dranonia.tormerex.entity.api.send

data class AccountData(val id: Long)
