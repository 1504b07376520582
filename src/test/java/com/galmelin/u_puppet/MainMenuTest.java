/*
 * Checks the main menu as the launcher opens it. start() resolves the manifest's launcher intent,
 * requires it to name MainMenu, and sets the activity up with that intent. click() presses a
 * button and returns the intent it started. The tests check the three button labels, the two
 * screens the buttons open, and that feedback goes through a chooser to a mail intent.
 */
package com.galmelin.u_puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainMenu start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(MainMenu.class, launch).setup().get();
	}

	private Intent click(MainMenu menu, int id) {
		assertTrue(menu.findViewById(id).performClick());
		// getNextStartedActivity consumes the recorded intent, so successive clicks are read in
		// order. It gives null if the click started nothing.
		return Shadows.shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMainMenuWithItsThreeButtons() {
		MainMenu menu = start();
		assertEquals("Make Puppet", ((Button) menu.findViewById(R.id.buttonMakePuppet)).getText().toString());
		assertEquals("Play Puppet", ((Button) menu.findViewById(R.id.buttonPlayPuppet)).getText().toString());
		assertEquals("Feedback", ((Button) menu.findViewById(R.id.buttonFeedback)).getText().toString());
	}

	@Test
	public void buttonsOpenMakeAndPlayPuppet() {
		MainMenu menu = start();
		assertEquals(MakePuppet.class.getName(), click(menu, R.id.buttonMakePuppet).getComponent().getClassName());
		assertEquals(PlayPuppet.class.getName(), click(menu, R.id.buttonPlayPuppet).getComponent().getClassName());
	}

	@Test
	public void feedbackOffersMailAppsForTheFeedbackAddress() {
		Intent chooser = click(start(), R.id.buttonFeedback);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		Uri uri = mail.getData();
		assertEquals("mailto", uri.getScheme());
		assertTrue(uri.toString().startsWith("mailto:feedback@mail.example?"));
		// The encoded query is placed after a throwaway scheme and host so Uri parses it as
		// hierarchical. Calling getQueryParameter on the opaque mailto URI itself would throw
		// UnsupportedOperationException.
		assertEquals("U-Puppet Feedback", Uri.parse("x://y?" + uri.getEncodedQuery()).getQueryParameter("subject"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
	}
}
