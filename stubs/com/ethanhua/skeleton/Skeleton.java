/*
 * Stand-in for the skeleton library com.ethanhua.skeleton, which no registry here serves:
 * bind(view).load(layout).color(colorRes).show() puts the layout, tinted with the colour, in the
 * view's place in its parent (a view without a parent stays as it is).
 */
package com.ethanhua.skeleton;

import android.view.View;

public final class Skeleton {
    private final View view;
    private int layout;
    private int color;

    private Skeleton(View view) {
        this.view = view;
    }

    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    public Skeleton load(int layout) {
        this.layout = layout;
        return this;
    }

    public Skeleton color(int colorRes) {
        this.color = colorRes;
        return this;
    }

    public SkeletonScreen show() {
        return new SkeletonScreen(view, layout, color);
    }
}
