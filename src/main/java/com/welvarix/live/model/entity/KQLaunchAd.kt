/*
 * Holds an ad record with image, jump target and status fields, all nullable strings; title
 * defaults to an empty string, the others to null.
 */
package com.welvarix.live.model.entity

import java.io.Serializable

data class KQLaunchAd (
        var id: String? = null,
        var title: String? = "",
        var image_url: String? = null,
        var jump_url: String? = null,
        var jump_type: String? = null,
        var type: String? = null,
        var create_time: String? = null,
        var status: String? = null



) : Serializable {

}
