package com.pelmevex.app126437.entity.chat;

/**
 * The user's contacts.
 */
public class ResultContactsEntity {
    public static class ContactsDataEntity {
    }
}
