/*
 * Pairs a filter name with a selected flag, with a getter and setter for each; the flag is false
 * until set.
 */
package app.media;

public class FilterItem {
    public String filterName;
    public boolean selectedFilter;

    public String getFilterName() {
        return filterName;
    }

    public boolean isSelected() {
        return selectedFilter;
    }

    public void setFilterName(String mFilterName) {
        filterName = mFilterName;
    }

    public void setSelected(boolean mSelectedFilter) {
        selectedFilter = mSelectedFilter;
    }
}
