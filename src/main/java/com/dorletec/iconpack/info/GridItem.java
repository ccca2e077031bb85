/*
 * Plain holder for one icon of the grid. The constructor sets only the drawable name and the
 * category title, and resId and section stay 0 until their setters run. StickyGridAdapter shows
 * resId and groups by section, so both must be set before the item is displayed.
 */
package com.dorletec.iconpack.info;

/**
 * One icon of R.xml.drawable: its drawable name, the title of the category it is listed under,
 * its resource id and the number of its category's section in the grid.
 */
public class GridItem {
    private String drawableName;
    private String category;
    private int resId;
    private int section;

    public GridItem(String drawableName, String category) {
        this.drawableName = drawableName;
        this.category = category;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public String getCategory() {
        return category;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
