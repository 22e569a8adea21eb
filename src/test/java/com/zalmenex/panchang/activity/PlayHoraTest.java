package com.zalmenex.panchang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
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

@RunWith(RobolectricTestRunner.class)
public class PlayHoraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheTappedHoraPlaysItsMantraAndStepsToTheListsEnds() throws Exception {
        Settle.backend();
        Robolectric.setupContentProvider(PicassoProvider.class);
        HoraListActivity list = Robolectric.buildActivity(HoraListActivity.class, new Intent(app, HoraListActivity.class)
                .putExtra("formatedDate", "2026-01-03").putExtra("lat", "28.61").putExtra("lon", "77.21")
                .putExtra("locationOffset", "19800").putExtra("lName", "Delhi")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(Settle.until(() -> rows.getChildCount() > 0, 30));
        rows.getChildAt(0).findViewById(R.id.lay_hora_item).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        List<HoraModel.Item> horas = (List<HoraModel.Item>) intent.getSerializableExtra("horalist");
        HoraModel.Item saturn = horas.get(0);
        PlayHora screen = Robolectric.buildActivity(PlayHora.class, intent).setup().get();

        assertEquals("Saturn", text(screen, R.id.hora_name));
        assertEquals(saturn.getStartTime() + " - " + saturn.getEndTime(), text(screen, R.id.hora_time));
        assertEquals(saturn.getSignificance(), text(screen, R.id.hora_des));
        assertEquals(saturn.getMantra().get(0).getName(), text(screen, R.id.mantra_name));
        assertEquals(saturn.getMantra().get(0).getTitle().toLowerCase(), text(screen, R.id.mantra));
        ImageView play = screen.findViewById(R.id.play), pause = screen.findViewById(R.id.pause);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#" + saturn.getTopColorCode()), android.graphics.PorterDuff.Mode.SRC_ATOP),
                play.getColorFilter());
        assertEquals(View.GONE, screen.findViewById(R.id.back).getVisibility());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saturn.getMantra().get(0).getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        Settle.run(1);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward).getVisibility());
        pause.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());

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

    private static String text(PlayHora screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
