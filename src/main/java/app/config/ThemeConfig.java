/*
 * Holds a set of theme values as plain strings, one public field per setting, with a getter and
 * setter for each. It carries no serialization annotations and no defaults, so every field stays
 * null until set, and nothing in the class checks, parses or links the values to one another.
 */
package app.config;

public class ThemeConfig {
    /**
     * Every field is public, so code may bypass the accessors; both paths read and write the same
     * storage.
     */
    public String tableHeaders;
    public String filters;
    public String buttonHover;
    public String subNaviHover;
    public String topBar;
    public String headers;
    public String naviBar;
    public String pageBg;
    public String subNaviTextIcon;
    public String naviTextIcon;
    public String subNaviBar;
    /**
     * Stored as one string like the rest; any splitting into separate entries is left to the
     * caller.
     */
    public String themeClasses;
    public String button;
    /**
     * Held as a string like the other settings; the class does not load or resolve it.
     */
    public String clientLogo;
    public String subNaviHoverTextIcon;

    /**
     * Setters only assign, so they can be called in any order and accept null, which clears the
     * field.
     */
    public void setSubNaviTextIcon(String mSubNaviTextIcon) {
        subNaviTextIcon = mSubNaviTextIcon;
    }

    public void setTableHeaders(String mTableHeaders) {
        tableHeaders = mTableHeaders;
    }

    public void setThemeClasses(String mThemeClasses) {
        themeClasses = mThemeClasses;
    }

    public void setTopBar(String mTopBar) {
        topBar = mTopBar;
    }

    /**
     * Getters return the stored reference as is, or null when the field was never set.
     */
    public String getButton() {
        return button;
    }

    public String getButtonHover() {
        return buttonHover;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public String getFilters() {
        return filters;
    }

    public String getHeaders() {
        return headers;
    }

    public String getNaviBar() {
        return naviBar;
    }

    public String getNaviTextIcon() {
        return naviTextIcon;
    }

    public String getPageBg() {
        return pageBg;
    }

    public String getSubNaviBar() {
        return subNaviBar;
    }

    public String getSubNaviHover() {
        return subNaviHover;
    }

    public String getSubNaviHoverTextIcon() {
        return subNaviHoverTextIcon;
    }

    public String getSubNaviTextIcon() {
        return subNaviTextIcon;
    }

    public String getTableHeaders() {
        return tableHeaders;
    }

    public String getThemeClasses() {
        return themeClasses;
    }

    public String getTopBar() {
        return topBar;
    }

    public void setButton(String mButton) {
        button = mButton;
    }

    public void setButtonHover(String mButtonHover) {
        buttonHover = mButtonHover;
    }

    public void setClientLogo(String mClientLogo) {
        clientLogo = mClientLogo;
    }

    public void setFilters(String mFilters) {
        filters = mFilters;
    }

    public void setHeaders(String mHeaders) {
        headers = mHeaders;
    }

    public void setNaviBar(String mNaviBar) {
        naviBar = mNaviBar;
    }

    public void setNaviTextIcon(String mNaviTextIcon) {
        naviTextIcon = mNaviTextIcon;
    }

    /**
     * Stores the argument in pageBg.
     */
    public void setPageBg(String mPagebg) {
        pageBg = mPagebg;
    }

    public void setSubNaviBar(String mSubNaviBar) {
        subNaviBar = mSubNaviBar;
    }

    public void setSubNaviHover(String mSubNaviHover) {
        subNaviHover = mSubNaviHover;
    }

    public void setSubNaviHoverTextIcon(String mSubNaviHoverTextIcon) {
        subNaviHoverTextIcon = mSubNaviHoverTextIcon;
    }
}
