/*
 * Describes one coin movement with its type, kind, text, amount and time, all as strings.
 * consume_type and coin_count have no setters and are filled only by reflection.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One coin flow of the bill; type "0" spent, "1" earned.
 */
public class KQProfit implements Serializable {
    private String type;
    private String consume_type;
    private String content;
    private String coin_count;
    private String create_time;

    /**
     * Compared as text, so a null type matches neither spent nor earned.
     */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getConsume_type() { return consume_type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCoin_count() { return coin_count; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
