/*
 * Connects the act_preview layout to typed fields. inflate creates the tree and passes it to bind,
 * which finds every required child or else throws, naming the first one it could not find. The
 * root is cast to LinearLayout and becomes getRoot's result, and the private constructor is
 * reached only from bind.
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

/**
 * Binds act_preview: the title row, the online and local previews and the Activate button.
 */
public final class ActPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnActive;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final ImageView imagePreviewKeyboard;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    private ActPreviewBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView btnActive,
                              @NonNull ImageView imagePreview,
                              @NonNull ImageView imagePreviewKeyboard,
                              @NonNull ImageView ivBack,
                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.imagePreview = imagePreview;
        this.imagePreviewKeyboard = imagePreviewKeyboard;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it;
        // inflating with attach set to false and then adding still lets parent's layout params
        // apply.
        View root = inflater.inflate(R.layout.act_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPreviewBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // The lookup order is btnActive, imagePreview, imagePreviewKeyboard, ivBack, tvTitle. id
        // is updated before each lookup, so at the first null it names that view; for example, a
        // missing ivBack is the one reported even if tvTitle is missing too.
        missingId: {
            id = R.id.btnActive;
            TextView btnActive = ViewBindings.findChildViewById(rootView, id);
            if (btnActive == null) {
                break missingId;
            }

            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.imagePreviewKeyboard;
            ImageView imagePreviewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (imagePreviewKeyboard == null) {
                break missingId;
            }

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

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all the lookups have passed.
            return new ActPreviewBinding((LinearLayout) rootView, btnActive, imagePreview,
                    imagePreviewKeyboard, ivBack, tvTitle);
        }
        // This point is reached only through break missingId, where id still holds the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
