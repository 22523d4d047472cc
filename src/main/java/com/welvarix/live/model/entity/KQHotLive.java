/*
 * Gathers what one live room needs: identity, cover and title, access rule, anchor, stream
 * addresses and the match it covers. Being Serializable, the whole bean, including the nested
 * anchor and MatchInfo objects, is written out and read back as one object. Every field is set and
 * read directly, with no checks or conversions.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A live room as listed on the home / live pages and opened in the player.
 * room_type: "0" open, "1" password (password is the upper-case MD5), "2" paid (price in coins).
 */
public class KQHotLive implements Serializable {
    private String liveid;
    private String anchorid;
    private String title;
    private String thumb;
    private String room_type;
    /**
     * Because password holds a hash as described above, code checking a typed password must hash
     * and upper-case it the same way before comparing the strings.
     */
    private String password;
    /**
     * price is text and is described only for room_type "2"; for other room types it may be null,
     * so a caller parses it only after checking the type.
     */
    private String price;
    private String badge_text;
    /**
     * start_stamp is a String; code treating it as a time must parse it, and a null or non-numeric
     * value fails that parse.
     */
    private String start_stamp;
    private String nick_name;
    /**
     * pushurl1 and pushurl2 are two independent addresses, and nothing here chooses between them.
     */
    private String pushurl1;
    private String pushurl2;
    /**
     * sport_id and match_id exist both here and inside matchInfo; no code here copies one into the
     * other, so the two can disagree and a reader must pick its source.
     */
    private String sport_id;
    private String match_id;
    /**
     * hot, livestream_source and badgeid are ints, so an absent key reads as 0 rather than null;
     * badge_text is text kept separately from badgeid.
     */
    private int hot;
    private int livestream_source;
    private int badgeid;
    /**
     * anchor is serialized along with the live, so its type must stay Serializable or writing a
     * KQHotLive out throws.
     */
    private KQPersonalAnchorInfo anchor;

    public String getLiveid() { return liveid; }
    public void setLiveid(String liveid) { this.liveid = liveid; }
    public String getAnchorid() { return anchorid; }
    public void setAnchorid(String anchorid) { this.anchorid = anchorid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getRoom_type() { return room_type; }
    public void setRoom_type(String room_type) { this.room_type = room_type; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getBadge_text() { return badge_text; }
    public void setBadge_text(String badge_text) { this.badge_text = badge_text; }
    public String getStart_stamp() { return start_stamp; }
    public void setStart_stamp(String start_stamp) { this.start_stamp = start_stamp; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getPushurl1() { return pushurl1; }
    public void setPushurl1(String pushurl1) { this.pushurl1 = pushurl1; }
    public String getPushurl2() { return pushurl2; }
    public void setPushurl2(String pushurl2) { this.pushurl2 = pushurl2; }
    public String getSport_id() { return sport_id; }
    public void setSport_id(String sport_id) { this.sport_id = sport_id; }
    public String getMatch_id() { return match_id; }
    public void setMatch_id(String match_id) { this.match_id = match_id; }
    public int getHot() { return hot; }
    public void setHot(int hot) { this.hot = hot; }
    public int getLivestream_source() { return livestream_source; }
    public void setLivestream_source(int livestream_source) { this.livestream_source = livestream_source; }
    public int getBadgeid() { return badgeid; }
    public void setBadgeid(int badgeid) { this.badgeid = badgeid; }
    public KQPersonalAnchorInfo getAnchor() { return anchor; }
    public void setAnchor(KQPersonalAnchorInfo anchor) { this.anchor = anchor; }

    /** The match a live is about: its sport and id. */
    private MatchInfo matchInfo;

    public MatchInfo getMatchInfo() { return matchInfo; }
    public void setMatchInfo(MatchInfo matchInfo) { this.matchInfo = matchInfo; }

    /**
     * MatchInfo implements Serializable for the same reason as anchor: it is written out as part
     * of the enclosing live.
     */
    public static class MatchInfo implements Serializable {
        private String sport_id;
        private String match_id;

        public String getSport_id() { return sport_id; }
        public void setSport_id(String sport_id) { this.sport_id = sport_id; }
        public String getMatch_id() { return match_id; }
        public void setMatch_id(String match_id) { this.match_id = match_id; }
    }
}
