/*
 * Side-bar handler that scrolls the store list to the first row of the touched letter's section.
 * The first character of s is used as the section key.
 */
package com.lanritec.xingcoming.activity;

import com.lanritec.xingcoming.view.sortlistview.SideBar;

class SubStarSideBarListener implements SideBar.SideBarTouchListener{
    final SubStarCategoryActivity owner;

    SubStarSideBarListener(SubStarCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (owner.adapter != null) {
            int position = owner.adapter.getPositionForSection(s.charAt(0));
            // Nothing moves while the adapter is not yet built or when getPositionForSection
            // returns -1.
            if (position != -1) {
                owner.listView.setSelection(position);
            }
        }
    }
}
