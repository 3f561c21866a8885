/*
 * Stand-in for the tab strip library com.cy.tablayoutniubility, which no registry here serves:
 * the view of one tab.
 */
package com.cy.tablayoutniubility;

import android.view.View;

public class TabViewHolder {
    final View itemView;

    TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
