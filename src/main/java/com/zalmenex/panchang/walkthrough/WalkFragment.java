/*
 * Renders one walkthrough page whose image, background and title color come from the level stored
 * in its arguments. newInstance stores the level in the arguments Bundle under EXTRA_MESSAGE.
 * Levels 1 and 2 share a background and the primary title color, while level 3 has its own
 * background and a white title.
 */
package com.zalmenex.panchang.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.zalmenex.panchang.R;

public class WalkFragment extends Fragment {
	/**
	 * The Bundle key holds an int level, not a message.
	 */
	private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

	public static WalkFragment newInstance(int level) {
		WalkFragment fragment = new WalkFragment();
		Bundle args = new Bundle();
		args.putInt(EXTRA_MESSAGE, level);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		int level;

		View view = inflater.inflate(R.layout.walk_fragment, container, false);

		AppCompatImageView mImg = view.findViewById(R.id.img);

		RelativeLayout mLayout = view.findViewById(R.id.layout_walk_bg);

		TextView mTitle = view.findViewById(R.id.txt_title);

		// The image is cleared before the switch, so a level outside 1 to 3 shows no image and
		// keeps the layout's default background and title color.
		mImg.setImageDrawable(null);

		// Without arguments the page falls back to level 1.
		if (getArguments() != null)
			level = getArguments().getInt(EXTRA_MESSAGE);
		else
			level = 1;

		switch (level) {
		case 1:
			mImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_walk_1));
			mLayout.setBackgroundResource(R.drawable.ic_walk_1_bg);
			mTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
			break;
		case 2:
			mImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_walk_2));
			mLayout.setBackgroundResource(R.drawable.ic_walk_1_bg);
			mTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
			break;
		case 3:
			mImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_walk_3));
			mLayout.setBackgroundResource(R.drawable.ic_walk_3_bg);
			// White is used for the title on the third page only.
			mTitle.setTextColor(getResources().getColor(R.color.white));
			break;
		}

		return view;
	}
}
