/*
 * Bundles the form's sender, subject, description and extra text with a FormType, and exposes that
 * type's string code as type.
 */
package com.dranonia.CarCareNetwork.api.send

class FormData(val formType: FormType,
               val from: String,
               val subject: String,
               val description: String,
               val extra: String) {
    /**
     * Copied once at construction, so reassigning it later leaves formType unchanged.
     */
    var type = formType.type

    enum class FormType(val type: String) {
        FEEDBACK("feedback"),
        HELP("help"),
        DASHBOARD("dashboard")
    }

}
