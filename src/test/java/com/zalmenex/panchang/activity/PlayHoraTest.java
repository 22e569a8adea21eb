/*
 * Robolectric tests of the hora player. open builds the hora list for Delhi on 2026-01-03, taps
 * its first row and starts PlayHora from the intent that tap produced; horas reads that same
 * 24-hora list back from the player's intent. The tests check the shown hora and its tint, playing
 * and pausing under Robolectric's media player shadow, stepping forward and back to the ends of
 * the list, and a pause that lands before the mantra has finished preparing.
 */
package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenex.panchang.R;
import com.zalmenex.panchang.Settle;
import com.zalmenex.panchang.models.HoraModel;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayHoraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the player from the first row of the hora list, as a tap there does. */
    private PlayHora open() throws Exception {
        Settle.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // 2026-01-03 is a Saturday, so the first row is Saturn's hora; 19800 is the +5:30 offset.
        HoraListActivity list = Robolectric.buildActivity(HoraListActivity.class, new Intent(app, HoraListActivity.class)
                .putExtra("formatedDate", "2026-01-03").putExtra("lat", "28.61").putExtra("lon", "77.21")
                .putExtra("locationOffset", "19800").putExtra("lName", "Delhi")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Settle.until(() -> rows.getChildCount() > 0, 30));
        rows.getChildAt(0).findViewById(R.id.lay_hora_item).performClick();
        return Robolectric.buildActivity(PlayHora.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<HoraModel.Item> horas(PlayHora screen) {
        // The player steps through this list from its own intent extra.
        return (List<HoraModel.Item>) screen.getIntent().getSerializableExtra("horalist");
    }

    @Test
    public void showsTheTappedHoraPlaysItsMantraAndStepsToTheListsEnds() throws Exception {
        PlayHora screen = open();
        List<HoraModel.Item> horas = horas(screen);
        HoraModel.Item saturn = horas.get(0);

        assertEquals("Saturn", text(screen, R.id.hora_name));
        assertEquals(saturn.getStartTime() + " - " + saturn.getEndTime(), text(screen, R.id.hora_time));
        assertEquals(saturn.getSignificance(), text(screen, R.id.hora_des));
        assertEquals(saturn.getMantra().get(0).getName(), text(screen, R.id.mantra_name));
        assertEquals(saturn.getMantra().get(0).getTitle().toLowerCase(), text(screen, R.id.mantra));
        ImageView play = screen.findViewById(R.id.play), pause = screen.findViewById(R.id.pause);
        // The play button is tinted with the hora's top colour code, given to Color.parseColor
        // with a # prefix.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#" + saturn.getTopColorCode()), android.graphics.PorterDuff.Mode.SRC_ATOP),
                play.getColorFilter());
        // Back is hidden on the first hora, just as forward is hidden on the last, which is
        // checked below.
        assertEquals(View.GONE, screen.findViewById(R.id.back).getVisibility());

        // Registers the mantra URL with the media player shadow as 60000 ms long with no prepare
        // delay; the shadow has no media to prepare for a source that is not registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saturn.getMantra().get(0).getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        play.performClick();
        // Play hides at once, but pause shows only after Settle.run(1) lets the preparation
        // finish.
        assertEquals(View.GONE, play.getVisibility());
        Settle.run(1);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward).getVisibility());
        pause.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());

        // 23 forward steps from index 0 reach index 23, the last hora.
        for (int i = 1; i < 24; i++) {
            screen.findViewById(R.id.forward).performClick();
        }
        assertEquals(horas.get(23).getHoraName(), text(screen, R.id.hora_name));
        assertEquals(View.GONE, screen.findViewById(R.id.forward).getVisibility());
        screen.findViewById(R.id.back).performClick();
        assertEquals(horas.get(22).getHoraName(), text(screen, R.id.hora_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward).getVisibility());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPauseWhileTheMantraPreparesKeepsItStopped() throws Exception {
        PlayHora screen = open();
        String url = horas(screen).get(0).getMantra().get(0).getUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        screen.findViewById(R.id.play).performClick();
        // The pause comes before the looper runs, so the preparation completes after it; the
        // private mp field is read to show that playback never started.
        screen.findViewById(R.id.pause).performClick();
        Settle.run(1);
        assertFalse(ReflectionHelpers.<MediaPlayer>getField(screen, "mp").isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward).getVisibility());
    }

    private static String text(PlayHora screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
