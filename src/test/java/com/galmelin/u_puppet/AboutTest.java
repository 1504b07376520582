/*
 * Checks the About screen from both sides under Robolectric. Each of the four other screens must
 * offer an About item in its options menu that starts About. About itself must show the about text
 * resource.
 */
package com.galmelin.u_puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void everyScreensMenuOpensAbout() {
		for (Class<? extends Activity> screen : java.util.List.of(MainMenu.class, MakePuppet.class,
				PlayPuppet.class, PuppetAudio.class)) {
			Activity activity = Robolectric.buildActivity(screen).get();
			// The activities are built but never set up, so a PopupMenu supplies an empty Menu for
			// onCreateOptionsMenu to fill.
			Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
			assertTrue(activity.onCreateOptionsMenu(menu));
			MenuItem about = menu.findItem(R.id.about);
			assertEquals("About", about.getTitle().toString());
			activity.onOptionsItemSelected(about);
			// The screen's simple name is the failure message, so a failing loop pass names the
			// screen that broke.
			assertEquals(screen.getSimpleName(), About.class.getName(),
					Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutShowsTheAboutText() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		TextView text = about.findViewById(R.id.textViewAbout);
		assertEquals(about.getString(R.string.text_about_u_puppet), text.getText().toString());
		assertTrue(text.getText().toString().contains("puppet"));
	}
}
