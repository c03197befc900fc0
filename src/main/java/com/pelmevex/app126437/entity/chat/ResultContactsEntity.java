/*
 * Holds the contacts reply in ContactsDataEntity as two lists of untyped Object, so a reader must
 * check each element's type before using it.
 */
package com.pelmevex.app126437.entity.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's contacts: the fixed entries (notices, service) and the contact list.
 */
public class ResultContactsEntity {
    public static class ContactsDataEntity {
        /**
         * Both lists start empty rather than null; only a setter given null makes them null.
         */
        private List<Object> fixed = new ArrayList<>();
        private List<Object> list = new ArrayList<>();

        public List<Object> getFixed() {
            return fixed;
        }

        public void setFixed(List<Object> fixed) {
            this.fixed = fixed;
        }

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }
    }
}
