/*
 * One entry for the framework's tab layout, which reads the title and the two icon resource ids
 * through the CustomTabEntity getters.
 */
package com.bramemex.ziya.common.entity;

import com.mm.framework.tablayout.listener.CustomTabEntity;

/**
 * One tab: its title and the icons for the selected and the other state (0 for none).
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are public and mutable, so a change made after the tab layout has read them is
     * not seen until it reads them again.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
