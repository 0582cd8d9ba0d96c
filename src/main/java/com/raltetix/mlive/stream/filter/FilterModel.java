/*
 * Holds one filter entry for the list: an id passed to the activity when applied, a display name,
 * an image resource id and a selection flag.
 */
package com.raltetix.mlive.stream.filter;

public class FilterModel {

    /**
     * Passed to setFilterEffect and stored as StreamingFragment.selectedFilter when the item is
     * tapped.
     */
    private int id;
    private String FilterName;
    /**
     * Android resource id of the preview image, loaded by Picasso.
     */
    private int FilterImg;
    /**
     * Decides whether the row is highlighted; after any tap the adapter leaves exactly one item
     * set to true.
     */
    private boolean selectedFilter;


    public FilterModel(int id, String filterName, int filterImg, boolean selectedFilter) {
        this.id = id;
        FilterName = filterName;
        FilterImg = filterImg;
        this.selectedFilter = selectedFilter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public int getFilterImg() {
        return FilterImg;
    }

    public void setFilterImg(int filterImg) {
        FilterImg = filterImg;
    }

    public boolean isSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(boolean selectedFilter) {
        this.selectedFilter = selectedFilter;
    }
}
