/*
 * Takes the first activity from the package manager rather than naming it, sets it up with the
 * launch intent, then draws its laid-out decor view into a same-sized bitmap and saves that as a
 * PNG.
 */
package com.galmelin.u_puppet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as the phone's home screen would, from the manifest's launcher intent, and writes
 * what its first screen shows to target/start.png. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> first =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(first, launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The size comes from the decor view after setup has laid it out. A zero width or height
		// would make createBitmap throw IllegalArgumentException.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		File file = new File("target/start.png").getAbsoluteFile();
		Files.write(file.toPath(), png.toByteArray());
		System.out.println("The start screen (" + activity.getClass().getSimpleName() + ") is in " + file);
	}
}
