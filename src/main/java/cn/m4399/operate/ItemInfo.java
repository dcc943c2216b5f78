/*
 * Immutable pair of a title and a text value, set once in the constructor.
 */
package cn.m4399.operate;

public class ItemInfo {
    private final CharSequence title;
    private final String text;

    public ItemInfo(CharSequence title, String text) {
        this.title = title;
        this.text = text;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
