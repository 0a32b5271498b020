/*
 * Connects the act_private layout to typed fields. inflate builds the tree, and bind finds ivBack,
 * tvTitle and the WebView stored under id web_view, or else throws with the resource name of the
 * first id that is missing. The root is kept as the LinearLayout that getRoot returns.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.R;

/**
 * Binds act_private: the title row and the WebView that shows the policy.
 */
public final class ActPrivateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    private ActPrivateBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView ivBack,
                              @NonNull TextView tvTitle,
                              @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPrivateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it;
        // inflating without attaching still lets parent's layout params apply to the root.
        View root = inflater.inflate(R.layout.act_private, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPrivateBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // The field webView is filled from the layout id web_view, so the two names differ.
        // Lookups stop at the first null, and id then names that view in the message.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException for
            // any other type.
            return new ActPrivateBinding((LinearLayout) rootView, ivBack, tvTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
