/*
 * Mutable holder for one drawer entry, storing an icon number, a title, an id and a selection flag
 * behind plain getters and setters.
 */
package com.miretia.data;

public class DrawerItem {
    private String title;
	private int iconID;
    private int id;
    /**
     * The constructor never sets this, so each new item starts unselected (false) until
     * setSelected is called.
     */
    private boolean isSelected;

    public DrawerItem(int iconID, String title, int id) {
        setIconID(iconID);
    	setTitle(title);
        setId(id);
    }

    public int getIconId() {
        return this.iconID;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the title given to the constructor or to setTitle.
     */
    public String getText() {
        return this.title;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
