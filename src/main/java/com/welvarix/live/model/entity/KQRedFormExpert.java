/*
 * Holds a tipster's identity, counters, record and recent plans. The identity fields have setters,
 * while anchor_level, fans_count, moment_count, win_rate, continue_red and recent_plans have none
 * and are filled only by reflection. The record is numeric; the counters are strings.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tipster. is_attent "1" when followed; win_rate is a fraction (0.67 = 67 %).
 */
public class KQRedFormExpert implements Serializable {
    private String uid;
    private String nick_name;
    private String avatar;
    private String title;
    private String gender;
    private String age;
    private String anchor_level;
    /**
     * A text flag. Compare with "1".equals(is_attent) so that a null value reads as not followed.
     */
    private String is_attent;
    private String attent_count;
    private String fans_count;
    private String moment_count;
    /**
     * Multiply by 100 to show a percentage, so 0.67 gives 67. Beware that 0.57 * 100 in double
     * arithmetic is 56.99999999999999, so round rather than truncate.
     */
    private double win_rate;
    private int continue_red;
    private ArrayList<KQRedFormPlan> recent_plans;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getAnchor_level() { return anchor_level; }
    public String getIs_attent() { return is_attent; }
    public void setIs_attent(String is_attent) { this.is_attent = is_attent; }
    public String getAttent_count() { return attent_count; }
    public void setAttent_count(String attent_count) { this.attent_count = attent_count; }
    public String getFans_count() { return fans_count; }
    public String getMoment_count() { return moment_count; }
    public double getWin_rate() { return win_rate; }
    public int getContinue_red() { return continue_red; }
    public ArrayList<KQRedFormPlan> getRecent_plans() { return recent_plans; }
}
