/*
 * Binds the delete-account layout, rooted in a RelativeLayout, to typed view fields. Either
 * inflate overload builds the tree from R.layout.activity_delete_account and passes it to bind.
 * bind resolves thirteen required children by id, in order, and only then calls the private
 * constructor. If any id is missing, bind throws NullPointerException with that id's resource name
 * instead of returning a binding. Fields are final and set once, so a binding stays tied to one
 * view tree.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

/**
 * Exposes each required widget of the layout as a typed public field; the fields mix AppCompat and
 * platform widget classes as the layout declares them.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
    public final AppCompatTextView ButtonCancel;
    public final AppCompatTextView ButtonSet;
    public final TextView btnDelete;
    public final EditText deleteCode;
    public final LinearLayoutCompat layBottom;
    public final LinearLayoutCompat layDeleteConfirmation;
    public final LinearLayoutCompat layoutButtons;
    public final ProgressBar progressBar;
    /**
     * Private and returned only by getRoot, already typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final AppCompatTextView textViewTitle;
    public final TextView textViewTitle1;
    public final TextView textaction1;
    public final AppCompatTextView textdesc;
    public final TextView tvCancel;

    /**
     * Only bind invokes this, after all thirteen child lookups succeeded, so none of the stored
     * references is null.
     */
    private ActivityDeleteAccountBinding(RelativeLayout rootView, AppCompatTextView ButtonCancel, AppCompatTextView ButtonSet, TextView btnDelete, EditText deleteCode, LinearLayoutCompat layBottom, LinearLayoutCompat layDeleteConfirmation, LinearLayoutCompat layoutButtons, ProgressBar progressBar, AppCompatTextView textViewTitle, TextView textViewTitle1, TextView textaction1, AppCompatTextView textdesc, TextView tvCancel) {
        this.rootView = rootView;
        this.ButtonCancel = ButtonCancel;
        this.ButtonSet = ButtonSet;
        this.btnDelete = btnDelete;
        this.deleteCode = deleteCode;
        this.layBottom = layBottom;
        this.layDeleteConfirmation = layDeleteConfirmation;
        this.layoutButtons = layoutButtons;
        this.progressBar = progressBar;
        this.textViewTitle = textViewTitle;
        this.textViewTitle1 = textViewTitle1;
        this.textaction1 = textaction1;
        this.textdesc = textdesc;
        this.tvCancel = tvCancel;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and no attach; the caller is responsible for adding the returned
     * root to a hierarchy.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent lets the inflater build layout params for it, while attaching is left to
     * the explicit addView below.
     */
    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true; a null parent at that point throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view makes this throw with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * rootView is cast to RelativeLayout at the end; a different root type throws
     * ClassCastException. Ids are checked in the same order the constructor takes its arguments.
     */
    public static ActivityDeleteAccountBinding bind(View rootView) {
        // i always holds the id of the view looked up last, so a failure reports the missing one
        int i = R.id.ButtonCancel;
        // Cast to AppCompatTextView, so the layout must provide that class, or a subclass, under
        // this id.
        AppCompatTextView ButtonCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (ButtonCancel != null) {
            i = R.id.ButtonSet;
            AppCompatTextView ButtonSet = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (ButtonSet != null) {
                i = R.id.btn_delete;
                TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (btnDelete != null) {
                    i = R.id.delete_code;
                    EditText deleteCode = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (deleteCode != null) {
                        i = R.id.lay_bottom;
                        LinearLayoutCompat layBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                        if (layBottom != null) {
                            i = R.id.lay_delete_confirmation;
                            LinearLayoutCompat layDeleteConfirmation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                            if (layDeleteConfirmation != null) {
                                i = R.id.layoutButtons;
                                LinearLayoutCompat layoutButtons = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                if (layoutButtons != null) {
                                    i = R.id.progressBar;
                                    // The progress bar is required too; a layout without it fails
                                    // binding here instead of returning a binding with it absent.
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                    if (progressBar != null) {
                                        i = R.id.textViewTitle;
                                        AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textViewTitle != null) {
                                            i = R.id.textViewTitle1;
                                            TextView textViewTitle1 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textViewTitle1 != null) {
                                                i = R.id.textaction1;
                                                TextView textaction1 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textaction1 != null) {
                                                    i = R.id.textdesc;
                                                    AppCompatTextView textdesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textdesc != null) {
                                                        i = R.id.tv_cancel;
                                                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (tvCancel != null) {
                                                            // Reached only when all thirteen children were
                                                            // found; rootView is cast here.
                                                            return new ActivityDeleteAccountBinding((RelativeLayout) rootView, ButtonCancel, ButtonSet, btnDelete, deleteCode, layBottom, layDeleteConfirmation, layoutButtons, progressBar, textViewTitle, textViewTitle1, textaction1, textdesc, tvCancel);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after a null lookup; i holds that id. For example, if the first two buttons are
        // found but btn_delete is not, the message names R.id.btn_delete.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
