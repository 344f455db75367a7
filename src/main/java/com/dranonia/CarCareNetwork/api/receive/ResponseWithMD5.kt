package com.dranonia.CarCareNetwork.api.receive

/** микро-интерфейс, чтобы получить MD5 из любого ответа, который его содержит */
interface ResponseWithMD5 { var mD5: String? }
