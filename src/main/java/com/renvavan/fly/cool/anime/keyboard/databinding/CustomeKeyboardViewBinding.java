/*
 * Gives typed access to the custome_keyboard_view layout. inflate creates the tree, and bind finds
 * the ThemeKeyBoardView stored under id custom_view, throwing with that id's resource name if it
 * is absent. The root is cast to LinearLayout and is returned by getRoot.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.ThemeKeyBoardView;
import com.renvavan.fly.cool.anime.keyboard.R;

/**
 * Binds custome_keyboard_view, the input view whose only required child is the keyboard.
 */
public final class CustomeKeyboardViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ThemeKeyBoardView customView;

    private CustomeKeyboardViewBinding(@NonNull LinearLayout rootView,
                                       @NonNull ThemeKeyBoardView customView) {
        this.rootView = rootView;
        this.customView = customView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomeKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it;
        // inflating with attach set to false still lets parent's layout params apply.
        View root = inflater.inflate(R.layout.custome_keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomeKeyboardViewBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // There is only one required child, so whenever the exception is built, id is
        // R.id.custom_view.
        missingId: {
            id = R.id.custom_view;
            ThemeKeyBoardView customView = ViewBindings.findChildViewById(rootView, id);
            if (customView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException for
            // any other type.
            return new CustomeKeyboardViewBinding((LinearLayout) rootView, customView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
