package e.v.d.a.c;

/**
 * A list row that tells a multi-type adapter which layout it needs.
 */
public interface ItemType {
    int getItemType();
}
