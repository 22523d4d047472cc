/*
 * Serializable user profile made only of string fields. Every getter except getBirthday turns null
 * into a default, so callers can use the values directly in text. Most default to the empty
 * string, but getAge returns "0". Setters store what they receive, including null, so a field can
 * hold null while its getter hides that.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQProfile implements Serializable {
    private String uid;
    private String chat_id;
    /**
     * One string for the whole set; nothing here splits it into separate keys.
     */
    private String photos;//头像对应的key 集合
    /**
     * A String, so any numeric use needs parsing; the getter's "0" default covers a missing age
     * but not other non-numeric text.
     */
    private String age;
    private String gender;
    private String career;
    private String height;
    private String weight;
    private String city;
    private String constellation;
    private String signature;
    private String birthday;
    private String live_announcement;//公告
    /**
     * The picture and link fields pair up by side, left with left and right with right; each
     * getter returns "" for a missing value.
     */
    private String scroll_text;//滚动条文字
    private String scroll_left_pic;//滚动条左侧图片
    private String scroll_right_pic;//滚动条右侧图片
    private String scroll_left_pic_link;//滚动条左侧图片链接
    private String scroll_right_pic_link;//滚动条右侧图片链接


    /**
     * Returns "" for null, so an empty result cannot tell an unset id from one that was set to "".
     */
    public String getChat_id() {
        return chat_id==null?"":chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getPhotos() {
        return photos==null?"":photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getUid() {
        return uid==null?"":uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The only getter whose default is not empty: a null age becomes "0" and so displays as 0.
     */
    public String getAge() {
        return age==null?"0":age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender==null?"":gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCareer() {
        return career==null?"":career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getHeight() {
        return height==null?"":height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight==null?"":weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCity() {
        return city==null?"":city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Unlike every other getter here, this one passes null through, so callers must check it
     * before use.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation==null?"":constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getSignature() {
        return signature==null?"":signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLive_announcement() {
        return live_announcement==null?"":live_announcement;
    }

    public void setLive_announcement(String live_announcement) {
        this.live_announcement = live_announcement;
    }

    public String getScroll_text() {
        return scroll_text==null?"":scroll_text;
    }

    public void setScroll_text(String scroll_text) {
        this.scroll_text = scroll_text;
    }

    public String getScroll_left_pic() {
        return scroll_left_pic==null?"":scroll_left_pic;
    }

    public void setScroll_left_pic(String scroll_left_pic) {
        this.scroll_left_pic = scroll_left_pic;
    }

    public String getScroll_right_pic() {
        return scroll_right_pic==null?"":scroll_right_pic;
    }

    public void setScroll_right_pic(String scroll_right_pic) {
        this.scroll_right_pic = scroll_right_pic;
    }

    public String getScroll_left_pic_link() {
        return scroll_left_pic_link==null?"":scroll_left_pic_link;
    }

    public void setScroll_left_pic_link(String scroll_left_pic_link) {
        this.scroll_left_pic_link = scroll_left_pic_link;
    }

    public String getScroll_right_pic_link() {
        return scroll_right_pic_link==null?"":scroll_right_pic_link;
    }

    public void setScroll_right_pic_link(String scroll_right_pic_link) {
        this.scroll_right_pic_link = scroll_right_pic_link;
    }
}
