/*
 * Combines a user's details, follow state, optional live room and recent matches in one
 * serializable record. Follow state is a string, while the notice flag and fans count are ints.
 * fans_count, profile and recent_matchs have only getters, so code can read them but not change
 * them.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A followed anchor or a fan. isattent "1" when followed; isattentnotify 1 when start-of-live
 * notices are on; live is set while the anchor is live.
 */
public class KQAttentUser implements Serializable {
    private String id;
    private String nick_name;
    private String avatar;
    private String user_level;
    private String isattent;
    private int fans_count;
    /**
     * An int, so it is 0 when never set, which reads as notices off.
     */
    private int isattentnotify;
    private KQProfile profile;
    /**
     * Null when the user is not live. setLive lets the holder replace or clear it.
     */
    private KQHotLive live;
    private List<KQRecentMatch> recent_matchs;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUser_level() { return user_level; }
    public void setUser_level(String user_level) { this.user_level = user_level; }
    public String getIsattent() { return isattent; }
    public void setIsattent(String isattent) { this.isattent = isattent; }
    public int getFans_count() { return fans_count; }
    public int getIsattentnotify() { return isattentnotify; }
    public void setIsattentnotify(int isattentnotify) { this.isattentnotify = isattentnotify; }
    public KQProfile getProfile() { return profile; }
    public KQHotLive getLive() { return live; }
    public void setLive(KQHotLive live) { this.live = live; }
    public List<KQRecentMatch> getRecent_matchs() { return recent_matchs; }
}
