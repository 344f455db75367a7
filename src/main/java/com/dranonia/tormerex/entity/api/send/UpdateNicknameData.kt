/*
 * Pairs a nickname with AccountData, both kept as private properties.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateNicknameData(private val nickname: String, private val account: AccountData)
