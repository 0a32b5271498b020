/*
 * Wraps the root of act_splash as a typed binding. inflate builds the tree, and bind casts the
 * root to RelativeLayout for getRoot. No child lookups run, so bind fails only on a null root or
 * on a root of another type.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvavan.fly.cool.anime.keyboard.R;

/**
 * Binds act_splash, which has no child views to look up.
 */
public final class ActSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActSplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.act_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSplashBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is the only guard against a null root;
        // the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActSplashBinding((RelativeLayout) rootView);
    }
}
