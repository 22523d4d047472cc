/*
 * Serializable holder for a user tag's id, title, color, point and type, all nullable strings.
 */
package com.welvarix.live.model.entity

import java.io.Serializable

data class UserTag(var id: String? = null,
                   var title:String?="",
                   var color: String? = null,
                   var point: String? = null,
                   var type: String? = null): Serializable {
}
