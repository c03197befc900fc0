package com.pelmevex.app126437.util;

/**
 * Counts resumes since the last one the app reset it at.
 */
public final class ResumeCounter {
    public static int count;

    private ResumeCounter() {
    }
}
