/*
 * Holds the summary of a user that other entities embed, with every scalar kept as text plus an
 * optional profile object.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A user as embedded in other entities.
 */
public class KQUser implements Serializable {
    private String id;
    private String nick_name;
    private String avatar;
    /**
     * age and user_level are Strings, so comparing or sorting by them needs parsing first; as
     * text, "10" sorts before "9".
     */
    private String age;
    private String user_level;
    /**
     * Null when it was never set or filled, so callers check it before reading nested fields.
     */
    private KQProfile profile;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getUser_level() { return user_level; }
    public void setUser_level(String user_level) { this.user_level = user_level; }
    public KQProfile getProfile() { return profile; }
    public void setProfile(KQProfile profile) { this.profile = profile; }
}
