package ru.pelraro.android.adman;

import android.view.View;
import android.view.ViewGroup;

/** Finds the view of a type inside a view tree. */
public final class Views {

    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a matching ViewGroup is returned even
        // if views of the same type sit deeper inside it. Children are searched depth-first in
        // index order, and null means no view in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
