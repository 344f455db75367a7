/*
 * Groups an array of PhotoData entries from the imported package as receipts.
 */
package com.dranonia.tormerex.entity.api.send

import com.dranonia.CarCareNetwork.api.send.PhotoData

data class ReceiptsUploadData(val receipts: Array<PhotoData>)
