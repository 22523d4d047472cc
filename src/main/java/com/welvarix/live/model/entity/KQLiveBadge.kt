/*
 * Holds a badge record: the numeric id, category, sort and status default to 0, and the text
 * fields default to null.
 */
package com.welvarix.live.model.entity

import java.io.Serializable

data class KQLiveBadge(
   var id: Int? = 0,
   var categoryid: Int? = 0,
   var title: String? = null,
   var icon: String? = null,
   var bgcolor: String? = null,
   var sort: Int? = 0,
   var status: Int? = 0
) : Serializable {

}
