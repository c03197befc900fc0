package com.pelmevex.app126437.entity.pai;

/**
 * The greetings a user can send when saying hi; the list is the data of the hi-list reply.
 */
public class PaiHiEntity {

    /**
     * One greeting: id is the notify text id sent with the greeting, text is what it says.
     */
    public static class PaiHiData {
        public int id;
        public String text;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
