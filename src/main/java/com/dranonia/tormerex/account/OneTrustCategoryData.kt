package com.dranonia.tormerex.account

import com.google.gson.annotations.SerializedName

/**
 * A OneTrust category with its group id, name, description and status.
 */
data class OneTrustCategoryData(
    @SerializedName("OptanonGroupId")
    val groupId: String,
    @SerializedName("GroupName")
    val groupName: String,
    @SerializedName("GroupDescription")
    val groupDescription: String,
    @SerializedName("Status")
    val status: String
)
