/*
 * Binds the item_home layout, a LinearLayout root holding a thumbnail ImageView and a title
 * TextView. Both inflate overloads delegate to bind, which checks ivThumb and then tvTitle. The
 * binding is built only if both views exist; otherwise bind throws naming the first one missing.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.R;

public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvTitle;

    private ItemHomeBinding(@NonNull LinearLayout rootView,
                            @NonNull ImageView ivThumb,
                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent lets the inflater size the root's layout params for that container. Attaching is
        // left to the check below so it happens at most once.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // id is set before each search, so if ivThumb exists but tvTitle does not, the break
        // leaves id at tv_title and the error names it.
        missingId: {
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both views are non-null here. A root that is not a LinearLayout fails this cast.
            return new ItemHomeBinding((LinearLayout) rootView, ivThumb, tvTitle);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
