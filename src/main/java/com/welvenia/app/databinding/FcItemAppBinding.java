/*
 * Binds one app row: an install button, an image, a download progress bar, and name and
 * description text views under a LinearLayout root. inflate creates the row and passes it to bind,
 * which resolves the five children in a fixed order and builds the binding only when all are
 * present. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.welvenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvenia.app.R;

public final class FcItemAppBinding implements ViewBinding {
    public final Button btnInstall;
    public final ImageView ivAppImage;
    public final ProgressBar progressDownload;
    private final LinearLayout rootView;
    public final TextView tvDescription;
    public final TextView tvName;

    private FcItemAppBinding(LinearLayout rootView, Button btnInstall, ImageView ivAppImage, ProgressBar progressDownload, TextView tvDescription, TextView tvName) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.ivAppImage = ivAppImage;
        this.progressDownload = progressDownload;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FcItemAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false lets the row take layout params from that parent
     * without being added to it; true adds it here via addView.
     */
    public static FcItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fc_item_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcItemAppBinding bind(View rootView) {
        // Each nested check advances id before its lookup; if btn_install and iv_app_image are
        // found but progress_download is null, control drops to the throw with id equal to
        // progress_download.
        int id = R.id.btn_install;
        Button btnInstall = ViewBindings.findChildViewById(rootView, id);
        if (btnInstall != null) {
            id = R.id.iv_app_image;
            ImageView ivAppImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAppImage != null) {
                id = R.id.progress_download;
                ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
                if (progressDownload != null) {
                    id = R.id.tv_description;
                    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                    if (tvDescription != null) {
                        id = R.id.tv_name;
                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            // The root is cast to LinearLayout only after all five children are
                            // found.
                            return new FcItemAppBinding((LinearLayout) rootView, btnInstall, ivAppImage, progressDownload, tvDescription, tvName);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
