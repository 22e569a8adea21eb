/*
 * Binds the choghadiya-muhurat layout, whose root is a RelativeLayout, to typed view fields.
 * Either inflate overload builds the tree from R.layout.activity_choghadiya_muhurat and passes it
 * to bind. bind resolves twelve required children by id, in a fixed order, and passes them to the
 * private constructor. The first id that cannot be found ends the lookups with a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.zalmenex.panchang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.panchang.R;

/**
 * One public final reference per required view, including the RecyclerView, so callers can reach
 * each widget directly.
 */
public final class ActivityChoghadiyaMuhuratBinding implements ViewBinding {
    public final LinearLayout back;
    public final ImageView imgCalcForward;
    public final ImageView imgCalcPrev;
    public final ImageView imgShare;
    public final RelativeLayout layDateChange;
    public final RecyclerView recyclerView;
    /**
     * Private and reachable only via getRoot, typed as RelativeLayout because that is the layout's
     * root type.
     */
    private final RelativeLayout rootView;
    public final TextView title;
    public final RelativeLayout topLayout;
    public final TextView updatedDate;
    public final LinearLayout updatedDes;
    public final TextView updatedPlace;
    public final ImageView updatedPlaceChange;

    /**
     * Called only from bind once every argument has been checked non-null, so no field of a
     * constructed binding is ever null.
     */
    private ActivityChoghadiyaMuhuratBinding(RelativeLayout rootView, LinearLayout back, ImageView imgCalcForward, ImageView imgCalcPrev, ImageView imgShare, RelativeLayout layDateChange, RecyclerView recyclerView, TextView title, RelativeLayout topLayout, TextView updatedDate, LinearLayout updatedDes, TextView updatedPlace, ImageView updatedPlaceChange) {
        this.rootView = rootView;
        this.back = back;
        this.imgCalcForward = imgCalcForward;
        this.imgCalcPrev = imgCalcPrev;
        this.imgShare = imgShare;
        this.layDateChange = layDateChange;
        this.recyclerView = recyclerView;
        this.title = title;
        this.topLayout = topLayout;
        this.updatedDate = updatedDate;
        this.updatedDes = updatedDes;
        this.updatedPlace = updatedPlace;
        this.updatedPlaceChange = updatedPlaceChange;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent with no attach, so the root gets no parent layout params and the caller
     * must add it to a hierarchy.
     */
    public static ActivityChoghadiyaMuhuratBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attachment is a separate addView
     * step decided by attachToParent.
     */
    public static ActivityChoghadiyaMuhuratBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choghadiya_muhurat, parent, false);
        if (attachToParent) {
            // Executes only for attachToParent true, and then needs a non-null parent or it throws
            // NullPointerException.
            parent.addView(root);
        }
        // A missing view is found only here, after any attach, so the exception leaves the root
        // already added to parent.
        return bind(root);
    }

    /**
     * The final cast makes rootView a RelativeLayout; any other root type throws
     * ClassCastException after every child is found.
     */
    public static ActivityChoghadiyaMuhuratBinding bind(View rootView) {
        // i always holds the id of the view looked up last, so a failure reports the missing one
        int i = R.id.back;
        LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (back != null) {
            i = R.id.img_calc_forward;
            ImageView imgCalcForward = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imgCalcForward != null) {
                i = R.id.img_calc_prev;
                ImageView imgCalcPrev = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imgCalcPrev != null) {
                    i = R.id.img_share;
                    ImageView imgShare = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgShare != null) {
                        i = R.id.lay_date_change;
                        RelativeLayout layDateChange = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                        if (layDateChange != null) {
                            i = R.id.recyclerView;
                            // Cast to the androidx RecyclerView, so the layout must declare that
                            // class under this id for the cast to succeed.
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (title != null) {
                                    i = R.id.top_layout;
                                    RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (topLayout != null) {
                                        i = R.id.updated_date;
                                        TextView updatedDate = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (updatedDate != null) {
                                            i = R.id.updated_des;
                                            LinearLayout updatedDes = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (updatedDes != null) {
                                                i = R.id.updated_place;
                                                TextView updatedPlace = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (updatedPlace != null) {
                                                    i = R.id.updated_place_change;
                                                    ImageView updatedPlaceChange = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (updatedPlaceChange != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null.
                                                        return new ActivityChoghadiyaMuhuratBinding((RelativeLayout) rootView, back, imgCalcForward, imgCalcPrev, imgShare, layDateChange, recyclerView, title, topLayout, updatedDate, updatedDes, updatedPlace, updatedPlaceChange);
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
        // Reached when a lookup returned null; i names it. For example, a missing title with the
        // first six found reports R.id.title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
