/*
 * Runs a three-page onboarding pager with dot indicators, a Next button and a Skip button.
 * onPageSelected lights the current dot and tags Next "yes" only on the last page, which turns
 * Next from advancing into leaving. Leaving opens PanchangCalendarActivity when the intent extra
 * "Goto" equals "DATA", otherwise SetPrimaryLocationHelper, and then finishes this activity. Skip
 * leaves from any page, but only when NativeUtils.isDeveiceConnected reports a connection.
 */
package com.zalmenex.panchang.walkthrough;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.activity.PanchangCalendarActivity;
import com.zalmenex.panchang.activity.SetPrimaryLocationHelper;
import com.zalmenex.panchang.logging.L;
import com.zalmenex.panchang.utils.NativeUtils;
import com.zalmenex.panchang.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

public class WalkActivity extends AppCompatActivity {

	private AppCompatImageView one, two, three;
	private AppCompatButton skip, next;
	private ViewPager pager;
	/**
	 * Tracks whether the pager is settled (true) or between pages (false); onPageScrolled flips
	 * it.
	 */
	private boolean isOpaque = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walkscreen);

		one = findViewById(R.id.image_one);
		two = findViewById(R.id.image_two);
		three = findViewById(R.id.image_three);

		pager = findViewById(R.id.viewpager);

		next = findViewById(R.id.next);
		skip = findViewById(R.id.skip);

		skip.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_skip());

		// Until onPageSelected sets a tag, the tag is null, which counts as not being on the last
		// page.
		next.setOnClickListener(v -> {
			if (v.getTag() != null && v.getTag().equals("yes")) {
				if (getIntent() != null
						&& getIntent().hasExtra("Goto")
						&& getIntent().getStringExtra("Goto").equals("DATA")) {
					startActivity(new Intent(getBaseContext(),
							PanchangCalendarActivity.class));
					finish();
				} else {
					startActivity(new Intent(getBaseContext(),
							SetPrimaryLocationHelper.class));
					finish();
				}
			} else {
				// Advances one page, for example from page 0 to page 1.
				pager.setCurrentItem(pager.getCurrentItem() + 1);
			}
		});

		skip.setOnClickListener(v -> {
			// Unlike Next, Skip checks connectivity first; when offline it shows a message and
			// stays on this screen.
			if (NativeUtils.isDeveiceConnected(WalkActivity.this)) {
				if (getIntent() != null
						&& getIntent().hasExtra("Goto")
						&& getIntent().getStringExtra("Goto").equals("DATA")) {
					startActivity(new Intent(getBaseContext(),
							PanchangCalendarActivity.class));
					finish();
				} else {
					startActivity(new Intent(getBaseContext(),
							SetPrimaryLocationHelper.class));
					finish();
				}
			} else {
				L.t(R.string.str_make_sure_device);
			}
		});

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions 0 to 2 match the adapter's three fragments; each branch lights exactly
				// one dot.
				if (position == 0) {
					one.setImageResource(R.drawable.home_circle_highlights_active);
					two.setImageResource(R.drawable.home_circle_highlights_unactive);
					three.setImageResource(R.drawable.home_circle_highlights_unactive);
					next.setText(getString(R.string.str_next));
					next.setTag("no");
				} else if (position == 1) {
					one.setImageResource(R.drawable.home_circle_highlights_unactive);
					two.setImageResource(R.drawable.home_circle_highlights_active);
					three.setImageResource(R.drawable.home_circle_highlights_unactive);
					next.setText(getString(R.string.str_next));
					next.setTag("no");
				} else if (position == 2) {
					one.setImageResource(R.drawable.home_circle_highlights_unactive);
					two.setImageResource(R.drawable.home_circle_highlights_unactive);
					three.setImageResource(R.drawable.home_circle_highlights_active);
					// The last page swaps the label to the localized "done" text.
					next.setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_done());
					next.setTag("yes");
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels){
				// A positionOffset above 0 means a swipe is in progress, and 0 means settled. The
				// isOpaque guard makes each branch act once per transition.
				if (positionOffset > 0) {
					if (isOpaque) {
						pager.setBackgroundColor(Color.TRANSPARENT);
						isOpaque = false;
					}
				} else {
					if (!isOpaque) {
						pager.setBackgroundColor(Color.TRANSPARENT);
						isOpaque = true;
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		// The listener is attached before the adapter, so page-selection callbacks are already in
		// place.
		MyPageAdapter pageAdapter = new MyPageAdapter(
				getSupportFragmentManager());
		pager.setAdapter(pageAdapter);
	}

	/**
	 * Holds three prebuilt pages in which position p shows WalkFragment level p+1, for example
	 * position 2 shows level 3.
	 */
	private class MyPageAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments = new ArrayList<Fragment>();

		MyPageAdapter(FragmentManager fm) {
			super(fm);
			fragments.add(WalkFragment.newInstance(1));
			fragments.add(WalkFragment.newInstance(2));
			fragments.add(WalkFragment.newInstance(3));
		}

		@Override
		public Fragment getItem(int position) {
			// getCount bounds the position to 0 through 2.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

}
