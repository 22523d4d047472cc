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
    private String pubdate;
    private String body;
    private ArrayList<KQNews> related;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFr() { return fr; }
    public void setFr(String fr) { this.fr = fr; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLitpic() { return litpic; }
    public void setLitpic(String litpic) { this.litpic = litpic; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }
    public String getPubdate() { return pubdate; }
    public void setPubdate(String pubdate) { this.pubdate = pubdate; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public ArrayList<KQNews> getRelated() { return related; }
    public void setRelated(ArrayList<KQNews> related) { this.related = related; }
}
