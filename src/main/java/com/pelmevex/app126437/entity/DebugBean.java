package com.pelmevex.app126437.entity;

/**
 * One row of the debug detail page: a label and its value. A full-line row shows its value on a
 * line of its own under the label (long values: tokens, coordinates, addresses); a row with copy
 * text offers to copy that text.
 */
public class DebugBean {

    private String title;
    private String content;
    private boolean fullLine;
    private String copyText;

    public DebugBean(String title, String content) {
        this(title, content, false, null);
    }

    public DebugBean(String title, String content, boolean fullLine) {
        this(title, content, fullLine, null);
    }

    public DebugBean(String title, String content, boolean fullLine, String copyText) {
        this.title = title;
        this.content = content;
        this.fullLine = fullLine;
        this.copyText = copyText;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isFullLine() {
        return fullLine;
    }

    public String getCopyText() {
        return copyText;
    }
}
