/*
 * Keeps one income entry as text fields; profit has no setter, so an amount such as "12.50" is
 * shown as received and must be parsed before summing.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One income line of an agent.
 */
public class ProfitLog implements Serializable {
    private String content;
    private String profit;
    private String create_time;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getProfit() { return profit; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
