/*
 * Connects the act_main layout to typed fields. inflate builds the view tree, and bind looks up
 * each required child by id, failing with that id's resource name when one is absent. The root
 * view serves as both getRoot's result and the drawer field, so the layout's root must be a
 * DrawerLayout. Every field is final and is set only through the private constructor, which only
 * bind calls.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.renvavan.fly.cool.anime.keyboard.R;

/**
 * Binds act_main. Its root is the DrawerLayout drawer; the menu button, tabs, pages and the
 * drawer items are required.
 */
public final class ActMainBinding implements ViewBinding {
    /**
     * This is the same object as drawer.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final SlidingTabLayout sTab;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final ViewPager viewPager;

    private ActMainBinding(@NonNull DrawerLayout rootView,
                           @NonNull DrawerLayout drawer,
                           @NonNull ImageView ivMenu,
                           @NonNull SlidingTabLayout sTab,
                           @NonNull TextView tvPolicy,
                           @NonNull TextView tvRate,
                           @NonNull TextView tvShare,
                           @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.ivMenu = ivMenu;
        this.sTab = sTab;
        this.tvPolicy = tvPolicy;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating against parent without attaching lets parent's layout params apply to the
        // root; when attachToParent is true, parent must be non-null, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.act_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMainBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // Lookups run in a fixed order, and the first null breaks out of the labeled block with id
        // still set to that view. For example, if tvRate is missing, the exception names
        // R.id.tvRate, and tvShare and viewPager are never looked up.
        missingId: {
            id = R.id.ivMenu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.sTab;
            SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
            if (sTab == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // drawer is never looked up: the root is cast to DrawerLayout and passed twice, so a
            // root of any other type throws ClassCastException here, after every lookup has
            // succeeded.
            return new ActMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, ivMenu,
                    sTab, tvPolicy, tvRate, tvShare, viewPager);
        }
        // getResourceName turns the int id into its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
