// The player module's SuperPlayerModel of the match player: the player view's model
// (com.tencent.liteav.demo.play.SuperPlayerModel) under the name the match page imports. The file is not named
// after the class because build/select-sources.sh drops any SuperPlayerModel.* as the plain twin of the app's own
// KQSuperPlayerModel.
package com.tencent.liteav.demo

/**
 * As a subclass of the play package's model, it can go straight to
 * KQSuperPlayerView.playWithModel, which reads its title and url.
 */
class SuperPlayerModel : com.tencent.liteav.demo.play.SuperPlayerModel()
