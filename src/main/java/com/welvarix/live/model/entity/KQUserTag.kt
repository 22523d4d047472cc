/*
 * Serializable data holder for one user tag, with every field nullable and optional.
 */
package com.welvarix.live.model.entity

import java.io.Serializable

data class KQUserTag(
    var id: String? = null,
    var title: String? = "",
    var color: String? = null,
    var point: String? = null,
    var type: String? = null
) : Serializable {

}
