/*
 * Gives typed access to the views of the dialog_download layout, so callers can reach them without
 * repeated lookups. Both inflate overloads build the layout and hand its root to bind. bind looks
 * up seven views in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws at the first missing id, so a view that is removed or renamed in the layout fails here
 * rather than later.
 */
package com.renvavan.fly.cool.anime.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvavan.fly.cool.anime.keyboard.R;

public final class DialogDownloadBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts it to RelativeLayout, so a root of any other type throws
     * ClassCastException before the binding is built.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imthumb;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView textString;

    @NonNull
    public final TextView themeTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final LinearLayout tvOk;

    private DialogDownloadBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView imthumb,
                                  @NonNull ProgressBar loading,
                                  @NonNull TextView textString,
                                  @NonNull TextView themeTitle,
                                  @NonNull TextView tvCancel,
                                  @NonNull TextView tvDownload,
                                  @NonNull LinearLayout tvOk) {
        this.rootView = rootView;
        this.imthumb = imthumb;
        this.loading = loading;
        this.textString = textString;
        this.themeTitle = themeTitle;
        this.tvCancel = tvCancel;
        this.tvDownload = tvDownload;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent is passed only so the inflater can build layout params that suit it. Attachment
        // is always false here and is done below, so the root is added at most once.
        View root = inflater.inflate(R.layout.dialog_download, parent, false);
        // Requesting attachment dereferences parent, so a caller passing true must also pass a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the exception
        int id;
        // Each step stores its id before searching, so a break leaves id at the first view that
        // was not found. For example, if imthumb is present but loading is absent, the exception
        // names loading's resource.
        missingId: {
            id = R.id.imthumb;
            ImageView imthumb = ViewBindings.findChildViewById(rootView, id);
            if (imthumb == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.text_string;
            TextView textString = ViewBindings.findChildViewById(rootView, id);
            if (textString == null) {
                break missingId;
            }

            id = R.id.theme_title;
            TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
            if (themeTitle == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvOk;
            LinearLayout tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            return new DialogDownloadBinding((RelativeLayout) rootView, imthumb, loading, textString,
                    themeTitle, tvCancel, tvDownload, tvOk);
        }
        // Reached only through a break. Turning the id into its resource name gives a readable
        // message instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
