// The player module's SuperPlayerModel: only the members this app uses. The file is
// not named after the class because build/select-sources.sh drops any SuperPlayerModel.* as the plain twin of the
// app's own KQSuperPlayerModel.
package com.tencent.liteav.demo.play

/** What the player plays: the stream or file url and the title shown in the controls. */
open class SuperPlayerModel {
    @JvmField
    var url: String? = null

    /**
     * Also a plain public field, null by default.
     */
    @JvmField
    var title: String? = null
}
