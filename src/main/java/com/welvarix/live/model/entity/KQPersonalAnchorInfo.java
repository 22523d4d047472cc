/*
 * Bundles an anchor's identity, counters, profile, intimacy list and gift display in one
 * serializable object. Every value is kept as a string, including ages, levels and counts.
 * Arithmetic on a counter therefore needs a parse and a format back, for example when adding one
 * to fans_count after a follow. KQProfile and the Intimacys and GiftShow element types must be
 * serializable too for Java serialization of this object to work.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An anchor's public profile; also the anchor of a live room. isattent "1" when the current user
 * follows the anchor.
 */
public class KQPersonalAnchorInfo implements Serializable {
    private String id;
    private String nick_name;
    private String avatar;
    private String age;
    private String user_level;
    private String anchor_level;
    /**
     * A string flag, so checks compare text. Writing "1".equals(isattent) also treats a null value
     * as not followed, without throwing.
     */
    private String isattent;
    private String last_online;
    private String moment_count;
    /**
     * Counts are strings. To change one after a follow, parse it ("12" becomes 12), add 1, and
     * store "13" back through the setter.
     */
    private String fans_count;
    private String attent_count;
    private KQProfile profile;
    private ArrayList<Intimacys> intimacys;
    private ArrayList<GiftShow> gift_show;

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
    public String getAnchor_level() { return anchor_level; }
    public void setAnchor_level(String anchor_level) { this.anchor_level = anchor_level; }
    public String getIsattent() { return isattent; }
    public void setIsattent(String isattent) { this.isattent = isattent; }
    public String getLast_online() { return last_online; }
    public void setLast_online(String last_online) { this.last_online = last_online; }
    public String getMoment_count() { return moment_count; }
    public void setMoment_count(String moment_count) { this.moment_count = moment_count; }
    public String getFans_count() { return fans_count; }
    public void setFans_count(String fans_count) { this.fans_count = fans_count; }
    public String getAttent_count() { return attent_count; }
    public void setAttent_count(String attent_count) { this.attent_count = attent_count; }
    public KQProfile getProfile() { return profile; }
    public void setProfile(KQProfile profile) { this.profile = profile; }
    public ArrayList<Intimacys> getIntimacys() { return intimacys; }
    public void setIntimacys(ArrayList<Intimacys> intimacys) { this.intimacys = intimacys; }
    public ArrayList<GiftShow> getGift_show() { return gift_show; }
    public void setGift_show(ArrayList<GiftShow> gift_show) { this.gift_show = gift_show; }
}
