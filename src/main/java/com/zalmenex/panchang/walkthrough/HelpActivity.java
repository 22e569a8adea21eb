package com.zalmenex.panchang.walkthrough;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmenex.panchang.databinding.ActivityHelpBinding;
import com.zalmenex.panchang.signing.LoginActivity;

/**
 * First-run screen: the button goes on to the walk screens (without Goto, so they end at primary
 * location setup); the login link opens login on top of this screen.
 */
public class HelpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelpBinding binding = ActivityHelpBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.bt.setOnClickListener(v -> {
			startActivity(new Intent(getBaseContext(), WalkActivity.class));
			// This screen is closed, so back from the walk screens does not return here.
			finish();
		});

		// This screen stays open, so back from login returns to it.
		binding.login.setOnClickListener(v -> startActivity(new Intent(getBaseContext(), LoginActivity.class)));
	}
}
