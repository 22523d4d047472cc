/*
 * Carries one system message with id, title, content and creation time, all kept as text exactly
 * as received.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A system message; content is HTML.
 */
public class KQSystemMeaasge implements Serializable {
    private String id;
    private String title;
    /**
     * Holds markup, so showing it as plain text would display the tags; it has to be rendered as
     * HTML.
     */
    private String content;
    private String create_time;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
