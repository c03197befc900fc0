package webcore;

/** A part that a page builds its web view from (the post page keeps one as a field). */
public interface WebviewComponent {
}
