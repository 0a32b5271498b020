/*
 * Binds the frag_home layout, whose LinearLayout root holds a single required RecyclerView. The
 * inflate overloads build the layout and delegate to bind, which builds the binding only if allRcy
 * is found and otherwise throws with that view's resource name.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.R;

public final class FragHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView allRcy;

    private FragHomeBinding(@NonNull LinearLayout rootView,
                            @NonNull RecyclerView allRcy) {
        this.rootView = rootView;
        this.allRcy = allRcy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates without attaching; parent only shapes the layout params, and addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.frag_home, parent, false);
        // A true flag needs a non-null parent, since parent is used directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragHomeBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // With one lookup, a break always leaves id at allRcy, so that is the only name the
        // exception can report.
        missingId: {
            id = R.id.allRcy;
            RecyclerView allRcy = ViewBindings.findChildViewById(rootView, id);
            if (allRcy == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new FragHomeBinding((LinearLayout) rootView, allRcy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
