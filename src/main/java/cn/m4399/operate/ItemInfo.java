package cn.m4399.operate;

public class ItemInfo {

    public CharSequence getTitle() {
        throw null;
    }

    public String getText() {
        throw null;
    }
}
