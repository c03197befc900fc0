package jsevent;

/** A post page asked to refresh (no longer used). */
public class PageRefreshEvent {
}
