/*
 * Shows one non-cancelable loading dialog at a time, tracked in a static field shared by show,
 * dismissHUD and isShowing. Each show overload first dismisses any current HUD, then builds a
 * fresh dialog from the progress_hud layout, centered with a light dim. The two overloads differ
 * only in where the message text comes from. Exceptions are logged instead of thrown, so a failed
 * show or dismiss never propagates to the caller.
 */
package com.zalmenex.panchang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.logging.L;

public class ProgressHUD extends Dialog {

    /**
     * The single HUD currently tracked; null when none has been shown or after dismissHUD.
     */
    private static ProgressHUD progressHUD = null;

    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    public static void show(Activity activity) {

        try {

            // Clearing the previous HUD first keeps a second show from leaving an earlier dialog
            // on screen with no reference to it.
            dismissHUD();

            // A finishing activity gets no HUD; because dismissHUD already ran, the field stays
            // null in that case.
            if (activity == null || activity.isFinishing()) return;

            progressHUD = new ProgressHUD(activity, R.style.ProgressHUD);
            progressHUD.setTitle("");
            // With no message argument, the text is the loading string from the language
            // preferences.
            progressHUD.setContentView(R.layout.progress_hud);
            ((TextView) progressHUD.findViewById(R.id.message)).setText(UtilsKt.getPrefs().getLanguagePrefs().getStr_loading());
            // Back presses and outside taps cannot close it, so only dismissHUD removes it.
            progressHUD.setCancelable(false);
            progressHUD.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = progressHUD.getWindow().getAttributes();
            // The window behind is dimmed to 20 percent.
            lp.dimAmount = 0.2f;
            progressHUD.getWindow().setAttributes(lp);
            progressHUD.show();

        } catch (Exception e) {
            // A failure part-way can leave progressHUD assigned but not showing; the next show or
            // dismissHUD call clears it.
            L.error(e);
        }
    }

    public static void show(Activity activity, String message) {

        try {

            dismissHUD();

            if (activity == null || activity.isFinishing()) return;

            progressHUD = new ProgressHUD(activity, R.style.ProgressHUD);
            progressHUD.setTitle("");
            progressHUD.setContentView(R.layout.progress_hud);
            ((TextView) progressHUD.findViewById(R.id.message)).setText(message);
            progressHUD.setCancelable(false);
            progressHUD.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = progressHUD.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            progressHUD.getWindow().setAttributes(lp);
            progressHUD.show();

        } catch (Exception e) {
            L.error(e);
        }
    }

    /**
     * Safe to call repeatedly or with no HUD shown; the field is cleared after dismissal.
     */
    public static void dismissHUD() {

        try {

            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;

        } catch (Exception e) {
            L.error(e);
        }
    }

    /**
     * True only while the tracked HUD exists and is displayed.
     */
    public static boolean isShowing(Activity activity) {
        return progressHUD != null && progressHUD.isShowing();
    }

    /**
     * The empty body means focus changes trigger no behavior in the HUD.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
