/*
 * Robolectric test for the start screen: the first clickable span in txt_login starts
 * LoginActivity, the signup view starts WizardActivity, and close finishes the screen.
 */
package com.zalmenex.panchang.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zalmenex.panchang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginLinkOpensLoginSignupTheWizardAndCloseReturns() {
        GetStartedActivity started = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        TextView login = started.findViewById(R.id.txt_login);
        ((Spanned) login.getText()).getSpans(0, login.length(), ClickableSpan.class)[0].onClick(login);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        started.findViewById(R.id.signup).performClick();
        // Each getNextStartedActivity call takes one started activity off the list, so the two
        // checks see the two starts in order.
        assertEquals(WizardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        started.findViewById(R.id.close).performClick();
        assertTrue(started.isFinishing());
    }
}
