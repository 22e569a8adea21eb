/*
 * Binds the change-password layout to typed view fields. Either inflate overload builds the tree
 * from R.layout.activity_change_password and passes it to bind. bind looks up seventeen required
 * child views by id and hands them, with the root, to the private constructor. bind stops at the
 * first id it cannot find and throws, so a partly filled binding is never returned. Every field is
 * final and set once, so a binding keeps pointing at the tree it was built from.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

/**
 * Holds one public reference per required view in the layout; callers reach the widgets through
 * these fields instead of searching the tree themselves.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    public final LinearLayout back;
    public final EditText conpass;
    public final RelativeLayout header;
    public final ImageView imgConPwd;
    public final ImageView imgNewPwd;
    public final ImageView imgPwd;
    public final LinearLayout layConPass;
    public final LinearLayout layConPwd;
    public final LinearLayout layNewPass;
    public final LinearLayout layNewPwd;
    public final LinearLayout layOldpass;
    public final LinearLayout layPwd;
    public final TextView name;
    public final EditText newwpass;
    public final EditText oldpass;
    public final TextView save;
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout so callers
     * need no cast.
     */
    private final LinearLayout rootView;
    public final TextView tvcancel;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * constructed binding is ever null.
     */
    private ActivityChangePasswordBinding(LinearLayout rootView, LinearLayout back, EditText conpass, RelativeLayout header, ImageView imgConPwd, ImageView imgNewPwd, ImageView imgPwd, LinearLayout layConPass, LinearLayout layConPwd, LinearLayout layNewPass, LinearLayout layNewPwd, LinearLayout layOldpass, LinearLayout layPwd, TextView name, EditText newwpass, EditText oldpass, TextView save, TextView tvcancel) {
        this.rootView = rootView;
        this.back = back;
        this.conpass = conpass;
        this.header = header;
        this.imgConPwd = imgConPwd;
        this.imgNewPwd = imgNewPwd;
        this.imgPwd = imgPwd;
        this.layConPass = layConPass;
        this.layConPwd = layConPwd;
        this.layNewPass = layNewPass;
        this.layNewPwd = layNewPwd;
        this.layOldpass = layOldpass;
        this.layPwd = layPwd;
        this.name = name;
        this.newwpass = newwpass;
        this.oldpass = oldpass;
        this.save = save;
        this.tvcancel = tvcancel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a parent and
     * is not attached; the caller must add it to a hierarchy.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root's layout params are generated for that
     * parent type; attachment is done separately below.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root rather than the
        // parent, which is what bind expects to receive.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null, or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Expects the root of this layout, since it is cast to LinearLayout at the end; any other root
     * type throws ClassCastException there. Lookups run in a fixed order, and each one is reached
     * only if every earlier one succeeded.
     */
    public static ActivityChangePasswordBinding bind(View rootView) {
        // i always holds the id of the view looked up last, so a failure reports the missing one
        int i = R.id.back;
        // findChildViewById returns null when no view under rootView has the id. Each cast assumes
        // the layout declares that id with this widget type.
        LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (back != null) {
            i = R.id.conpass;
            EditText conpass = (EditText) ViewBindings.findChildViewById(rootView, i);
            if (conpass != null) {
                i = R.id.header;
                RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                if (header != null) {
                    i = R.id.img_con_pwd;
                    ImageView imgConPwd = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgConPwd != null) {
                        i = R.id.img_new_pwd;
                        ImageView imgNewPwd = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imgNewPwd != null) {
                            i = R.id.img_pwd;
                            ImageView imgPwd = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imgPwd != null) {
                                i = R.id.lay_con_pass;
                                LinearLayout layConPass = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (layConPass != null) {
                                    i = R.id.lay_con_pwd;
                                    LinearLayout layConPwd = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (layConPwd != null) {
                                        i = R.id.lay_new_pass;
                                        LinearLayout layNewPass = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (layNewPass != null) {
                                            i = R.id.lay_new_pwd;
                                            LinearLayout layNewPwd = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (layNewPwd != null) {
                                                i = R.id.lay_oldpass;
                                                LinearLayout layOldpass = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (layOldpass != null) {
                                                    i = R.id.lay_pwd;
                                                    LinearLayout layPwd = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (layPwd != null) {
                                                        i = R.id.name;
                                                        TextView name = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (name != null) {
                                                            i = R.id.newwpass;
                                                            EditText newwpass = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                            if (newwpass != null) {
                                                                i = R.id.oldpass;
                                                                EditText oldpass = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                                if (oldpass != null) {
                                                                    i = R.id.save;
                                                                    TextView save = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (save != null) {
                                                                        i = R.id.tvcancel;
                                                                        TextView tvcancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (tvcancel != null) {
                                                                            // Reached only when all seventeen lookups have
                                                                            // succeeded; rootView is cast here, after the
                                                                            // children are resolved.
                                                                            return new ActivityChangePasswordBinding((LinearLayout) rootView, back, conpass, header, imgConPwd, imgNewPwd, imgPwd, layConPass, layConPwd, layNewPass, layNewPwd, layOldpass, layPwd, name, newwpass, oldpass, save, tvcancel);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if back is found but conpass
        // is not, i is still R.id.conpass and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
