/*
 * Holds one match row as a plain data object. Every field starts at its Java default (null, 0 or
 * false) until a setter or a deserializer fills it, and the getters hand back exactly what is
 * stored. The only behaviour is getItemType, which returns sport_id unchanged, so the row's layout
 * in a multi-type list follows the sport value and nothing else. Because the class is
 * Serializable, every object it references must also be serializable for Java serialization of a
 * match to succeed: the team, competition, odds, live and video objects, and the lists.
 */
package com.welvarix.live.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A football or basketball match of the schedule / score lists. The item type is sport_id
 * (1 football, 2 basketball), which picks the layout in the multi-type adapters.
 */
public class KQMatchList implements Serializable, MultiItemEntity {
    private String id;
    private String status;
    private String attented;
    private String period_remaining_time;
    private String video_type;
    private String recommend;
    private String is_race_quiz;
    private String is_lineup;
    private String group_name;
    /**
     * The full scores are strings, while the half-time scores, corners and cards below are ints. A
     * missing full score therefore reads as null, but a missing half-time score reads as 0, which
     * cannot be told apart from a real zero.
     */
    private String home_score;
    private String away_score;
    /**
     * Also serves as the adapter item type through getItemType. An unset value stays 0, which
     * matches neither the football nor the basketball type.
     */
    private int sport_id;
    private int home_halfscore;
    private int away_halfscore;
    private int home_corner;
    private int away_corner;
    private int home_yellowcard;
    private int home_redcard;
    private int away_yellowcard;
    private int away_redcard;
    private long time;
    /**
     * The accessors for this boolean are isWorldCup and setWorldCup. By bean naming the property
     * is worldCup, while the field keeps the is prefix, so tools that map by field name and tools
     * that map by accessor see different names.
     */
    private boolean isWorldCup;
    private KQMatchevent matchevent;
    private KQHometeam hometeam;
    private KQAwayteam awayteam;
    private KQMatchOdd3 odd;
    /**
     * Home and away scores are kept in separate Integer lists, and nothing here keeps their
     * lengths equal. Code that indexes both in step must check each size.
     */
    private ArrayList<Integer> home_score_arr;
    private ArrayList<Integer> away_score_arr;
    private ArrayList<KQUserRegist> anchors;
    private KQHotLive live;
    private ArrayList<VideoPlayBackBean> videos;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAttented() { return attented; }
    public void setAttented(String attented) { this.attented = attented; }
    public String getPeriod_remaining_time() { return period_remaining_time; }
    public void setPeriod_remaining_time(String period_remaining_time) { this.period_remaining_time = period_remaining_time; }
    public String getVideo_type() { return video_type; }
    public void setVideo_type(String video_type) { this.video_type = video_type; }
    public String getRecommend() { return recommend; }
    public void setRecommend(String recommend) { this.recommend = recommend; }
    public String getIs_race_quiz() { return is_race_quiz; }
    public void setIs_race_quiz(String is_race_quiz) { this.is_race_quiz = is_race_quiz; }
    public String getIs_lineup() { return is_lineup; }
    public void setIs_lineup(String is_lineup) { this.is_lineup = is_lineup; }
    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getHome_score() { return home_score; }
    public void setHome_score(String home_score) { this.home_score = home_score; }
    public String getAway_score() { return away_score; }
    public void setAway_score(String away_score) { this.away_score = away_score; }
    public int getSport_id() { return sport_id; }
    public void setSport_id(int sport_id) { this.sport_id = sport_id; }
    public int getHome_halfscore() { return home_halfscore; }
    public void setHome_halfscore(int home_halfscore) { this.home_halfscore = home_halfscore; }
    public int getAway_halfscore() { return away_halfscore; }
    public void setAway_halfscore(int away_halfscore) { this.away_halfscore = away_halfscore; }
    public int getHome_corner() { return home_corner; }
    public void setHome_corner(int home_corner) { this.home_corner = home_corner; }
    public int getAway_corner() { return away_corner; }
    public void setAway_corner(int away_corner) { this.away_corner = away_corner; }
    public int getHome_yellowcard() { return home_yellowcard; }
    public void setHome_yellowcard(int home_yellowcard) { this.home_yellowcard = home_yellowcard; }
    public int getHome_redcard() { return home_redcard; }
    public void setHome_redcard(int home_redcard) { this.home_redcard = home_redcard; }
    public int getAway_yellowcard() { return away_yellowcard; }
    public void setAway_yellowcard(int away_yellowcard) { this.away_yellowcard = away_yellowcard; }
    public int getAway_redcard() { return away_redcard; }
    public void setAway_redcard(int away_redcard) { this.away_redcard = away_redcard; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isWorldCup() { return isWorldCup; }
    public void setWorldCup(boolean isWorldCup) { this.isWorldCup = isWorldCup; }
    public KQMatchevent getMatchevent() { return matchevent; }
    public void setMatchevent(KQMatchevent matchevent) { this.matchevent = matchevent; }
    public KQHometeam getHometeam() { return hometeam; }
    public void setHometeam(KQHometeam hometeam) { this.hometeam = hometeam; }
    public KQAwayteam getAwayteam() { return awayteam; }
    public void setAwayteam(KQAwayteam awayteam) { this.awayteam = awayteam; }
    public KQMatchOdd3 getOdd() { return odd; }
    public void setOdd(KQMatchOdd3 odd) { this.odd = odd; }
    public ArrayList<Integer> getHome_score_arr() { return home_score_arr; }
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through the
     * getter. The same holds for every list setter in this class.
     */
    public void setHome_score_arr(ArrayList<Integer> home_score_arr) { this.home_score_arr = home_score_arr; }
    public ArrayList<Integer> getAway_score_arr() { return away_score_arr; }
    public void setAway_score_arr(ArrayList<Integer> away_score_arr) { this.away_score_arr = away_score_arr; }
    public ArrayList<KQUserRegist> getAnchors() { return anchors; }
    public void setAnchors(ArrayList<KQUserRegist> anchors) { this.anchors = anchors; }
    public KQHotLive getLive() { return live; }
    public void setLive(KQHotLive live) { this.live = live; }
    public ArrayList<VideoPlayBackBean> getVideos() { return videos; }
    public void setVideos(ArrayList<VideoPlayBackBean> videos) { this.videos = videos; }
    /**
     * Returns sport_id unchanged rather than mapping it. The adapter's type keys must therefore
     * equal the sport values themselves, and a sport value with no layout registered under it has
     * nothing to render with.
     */
    @Override
    public int getItemType() { return sport_id; }
}
