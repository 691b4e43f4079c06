/*
 * Binds a loader layout made of a progress bar, a centre view and a text view inside a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which resolves the three
 * children in order and returns the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvenia.app.R;

public final class FcProgressLoaderBinding implements ViewBinding {
    public final ProgressBar dialogLoader;
    public final View dialogLoaderCenter;
    public final TextView dialogLoaderText;
    private final RelativeLayout rootView;

    private FcProgressLoaderBinding(RelativeLayout rootView, ProgressBar dialogLoader, View dialogLoaderCenter, TextView dialogLoaderText) {
        this.rootView = rootView;
        this.dialogLoader = dialogLoader;
        this.dialogLoaderCenter = dialogLoaderCenter;
        this.dialogLoaderText = dialogLoaderText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FcProgressLoaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FcProgressLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, since the inflater itself is
        // never asked to attach.
        View root = inflater.inflate(R.layout.fc_progress_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcProgressLoaderBinding bind(View rootView) {
        // Lookups run as dialog_loader, dialog_loader_center, dialog_loader_text; id is updated
        // before each, so when the first two resolve but the text view does not, the throw below
        // reports dialog_loader_text.
        int id = R.id.dialog_loader;
        ProgressBar dialogLoader = ViewBindings.findChildViewById(rootView, id);
        if (dialogLoader != null) {
            id = R.id.dialog_loader_center;
            // dialog_loader_center is held as a plain View, so any widget type with that id is
            // accepted.
            View dialogLoaderCenter = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoaderCenter != null) {
                id = R.id.dialog_loader_text;
                TextView dialogLoaderText = ViewBindings.findChildViewById(rootView, id);
                if (dialogLoaderText != null) {
                    return new FcProgressLoaderBinding((RelativeLayout) rootView, dialogLoader, dialogLoaderCenter, dialogLoaderText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
