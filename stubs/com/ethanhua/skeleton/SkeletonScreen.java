/*
 * Stand-in for the skeleton library com.ethanhua.skeleton (see Skeleton): the shown placeholder;
 * hide() puts the view back in its place.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SkeletonScreen {
    private final View view;
    private final View skeleton;
    private final ViewGroup parent;

    SkeletonScreen(View view, int layout, int colorRes) {
        this.view = view;
        this.parent = (ViewGroup) view.getParent();
        if (parent == null) {
            skeleton = null;
            return;
        }
        skeleton = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
        // Here the colour is a plain background with no shimmer; in the library color() sets the
        // shimmer's colour.
        if (colorRes != 0) {
            skeleton.setBackgroundResource(colorRes);
        }
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    public void hide() {
        if (parent != null && skeleton.getParent() == parent) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(view, index);
        }
    }
}
