package com.pelmevex.app126437.entity;

/**
 * The site's phone-binding limits for a user.
 */
public class PhoneLimitEntity {
}
