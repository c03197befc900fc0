/*
 * Wraps a message's text immutably; the constructor turns null into "", so getMessageText never
 * returns null.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

/** The content of a text message. */
public class QfTextMessageContent {

    private final String messageText;

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText == null ? "" : messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
