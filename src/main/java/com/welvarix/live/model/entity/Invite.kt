/*
 * Holds an invite code and profit amounts as nullable strings, each defaulting to null.
 */
package com.welvarix.live.model.entity

import java.io.Serializable

data class Invite(
        var uid : String? = null,
        var profit: String? = null,
        var total_profit: String? = null,
        var invite_code: String? = null
)  : Serializable{

}
