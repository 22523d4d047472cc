package com.welvarix.live.model.entity

import java.io.Serializable

/**
 * Serializable so the whole config can be passed between components; every field is nullable, so
 * readers must check for null first.
 */
data class KQUserConfig(
    var config: KQLoginConfig? = null,
    var user_tag: ArrayList<KQUserTag>? = null,
    var launch_ad: KQLaunchAd? = null,
    var live_category: ArrayList<KQLiveCategory>? = null,
    var live_badge: ArrayList<KQLiveBadge>? = null,
    var oaid_pem: String? = "",
    var emoji: ArrayList<String>? = null
) : Serializable {
    /** The same as config, for callers that ask in getter form. */
    @JvmName("configCall")
    fun getConfig(): KQLoginConfig? = config
}
