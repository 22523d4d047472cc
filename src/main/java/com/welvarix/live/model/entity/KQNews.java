/*
 * Models an article recursively: related is a list of the same type. A detail article can
 * therefore carry other articles, whose own related lists stay null when not supplied.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news article. pubdate is in seconds; body is the HTML text; fr is the source passed back when
 * the article is loaded; related is filled on the detail response.
 */
public class KQNews implements Serializable {
    private String id;
    private String fr;
    private String title;
    private String litpic;
    private String description;
    private String writer;
    /**
     * Kept as a string although it holds seconds. Readers must parse it and multiply by 1000
     * before passing it to millisecond-based date APIs.
     */
    private String pubdate;
    private String body;
    private ArrayList<KQNews> related;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFr() { return fr; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLitpic() { return litpic; }
    public String getDescription() { return description; }
    public String getWriter() { return writer; }
    public String getPubdate() { return pubdate; }
    public String getBody() { return body; }
    public ArrayList<KQNews> getRelated() { return related; }
}
