package com.welvarix.live.model.entity

import java.io.Serializable

/**
 *  直播分类
 */
data class KQLiveCategory(var title: String?=null, var id: String? = null, var icon: String?=null, var sort: String?= null, var isSelected: Boolean = false, var normalColor:String?=null,var selectedColor:Int = 0) : Serializable {

}
