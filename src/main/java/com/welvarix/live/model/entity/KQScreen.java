/*
 * Serves as a single row type for both letter headers and competitions, told apart only by whether
 * content is null.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A row of the competition filter: a competition (content) with its check state, or, when content
 * is null, the header of the letter first_word.
 */
public class KQScreen implements Serializable {
    private String first_word;
    private KQMatchevent content;
    private String check_type;

    /**
     * Leaves check_type null, which fits header rows; competition rows that need a check state use
     * the three-argument constructor or setCheck_type.
     */
    public KQScreen(String first_word, KQMatchevent content) {
        this.first_word = first_word;
        this.content = content;
    }

    public KQScreen(String first_word, KQMatchevent content, String check_type) {
        this.first_word = first_word;
        this.content = content;
        this.check_type = check_type;
    }

    /**
     * Leaves every field null, so a row built this way counts as a header until setContent is
     * called.
     */
    public KQScreen() {
    }

    public String getFirst_word() { return first_word; }
    public KQMatchevent getContent() { return content; }
    public void setContent(KQMatchevent content) { this.content = content; }
    public String getCheck_type() { return check_type; }
    public void setCheck_type(String check_type) { this.check_type = check_type; }
}
