/*
 * Binds the dialog_step layout: two LinearLayouts, two ImageViews and three TextViews held in
 * final fields. The inflate overloads create the layout and pass its root to bind. bind fills the
 * fields only when all seven lookups succeed, and the private constructor is the only place they
 * are set. A layout missing any listed view makes bind throw a NullPointerException that names the
 * first absent id in lookup order.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.R;

public final class DialogStepBinding implements ViewBinding {
    /**
     * Returned by getRoot. It must really be a RelativeLayout, because bind casts the view it is
     * given.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnStepEnable1;

    @NonNull
    public final LinearLayout btnStepSelect2;

    @NonNull
    public final ImageView imageEnable1Status;

    @NonNull
    public final ImageView imageSelect2Status;

    @NonNull
    public final TextView textEnable1;

    @NonNull
    public final TextView textSelect2;

    @NonNull
    public final TextView tvActivate;

    private DialogStepBinding(@NonNull RelativeLayout rootView,
                              @NonNull LinearLayout btnStepEnable1,
                              @NonNull LinearLayout btnStepSelect2,
                              @NonNull ImageView imageEnable1Status,
                              @NonNull ImageView imageSelect2Status,
                              @NonNull TextView textEnable1,
                              @NonNull TextView textSelect2,
                              @NonNull TextView tvActivate) {
        this.rootView = rootView;
        this.btnStepEnable1 = btnStepEnable1;
        this.btnStepSelect2 = btnStepSelect2;
        this.imageEnable1Status = imageEnable1Status;
        this.imageSelect2Status = imageSelect2Status;
        this.textEnable1 = textEnable1;
        this.textSelect2 = textSelect2;
        this.tvActivate = tvActivate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment, so no
        // container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStepBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view. The attachToParent choice is
        // applied separately by the addView call below.
        View root = inflater.inflate(R.layout.dialog_step, parent, false);
        // With true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStepBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path. id
        // always names the last view searched for, so the exception reports the first missing view
        // in the order btn_step_enable1 through tvActivate.
        missingId: {
            id = R.id.btn_step_enable1;
            LinearLayout btnStepEnable1 = ViewBindings.findChildViewById(rootView, id);
            if (btnStepEnable1 == null) {
                break missingId;
            }

            id = R.id.btn_step_select2;
            LinearLayout btnStepSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (btnStepSelect2 == null) {
                break missingId;
            }

            id = R.id.image_enable1_status;
            ImageView imageEnable1Status = ViewBindings.findChildViewById(rootView, id);
            if (imageEnable1Status == null) {
                break missingId;
            }

            id = R.id.image_select2_status;
            ImageView imageSelect2Status = ViewBindings.findChildViewById(rootView, id);
            if (imageSelect2Status == null) {
                break missingId;
            }

            id = R.id.text_enable1;
            TextView textEnable1 = ViewBindings.findChildViewById(rootView, id);
            if (textEnable1 == null) {
                break missingId;
            }

            id = R.id.text_select2;
            TextView textSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (textSelect2 == null) {
                break missingId;
            }

            id = R.id.tvActivate;
            TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
            if (tvActivate == null) {
                break missingId;
            }

            // The construction happens only after all seven views are found, so every final field
            // is non-null. The cast fails if rootView is not a RelativeLayout.
            return new DialogStepBinding((RelativeLayout) rootView, btnStepEnable1, btnStepSelect2,
                    imageEnable1Status, imageSelect2Status, textEnable1, textSelect2, tvActivate);
        }
        // Only a break from the block above reaches this line, with id still holding the absent
        // view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
