/*
 * Holds the data for one list-menu row; each constructor sets a subset of fields and leaves the
 * rest at Java defaults of 0, null or false. ListMenuAdapter reads title, value, hint, iconRes and
 * moreHidden, but not id, which is only stored.
 */
package com.jalnorel.sbr.widget.ListMenu;

public class Menu {

    public int id;
    public String title;
    public String value;
    public String hint;
    /**
     * 0 means no icon; ListMenuAdapter hides the icon view for it.
     */
    public int iconRes;
    public boolean moreHidden;

    public Menu(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    public Menu(int id, String title, String value, String hint) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.hint = hint;
    }

    public Menu(int id, String title, String value, String hint, boolean moreHidden) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.moreHidden = moreHidden;
    }

    /**
     * Icon rows get no value or hint, so the right-hand text stays empty.
     */
    public Menu(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isMoreHidden() {
        return moreHidden;
    }

    public void setMoreHidden(boolean moreHidden) {
        this.moreHidden = moreHidden;
    }
}
