/*
 * Drives the puppet-making screen under Robolectric with native graphics, so bitmaps really encode
 * to and decode from JPEG. Each test starts from a freshly set-up MakePuppet. The helpers read the
 * mouth photos back from PuppetPhotos on external storage or from the image views, and compare
 * their centre pixel with solid colours. answer() plays the part of the camera or gallery by
 * returning a result to the request a button started.
 */
package com.galmelin.u_puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakePuppetTest {

	/**
	 * Solid test colours. The first test shows that BLUE and RED are the bundled closed-mouth and
	 * open-mouth photos, and PlayPuppetTest reuses them.
	 */
	static final int BLUE = Color.rgb(0x33, 0x66, 0xCC), RED = Color.rgb(0xCC, 0x33, 0x33);
	static final int GREEN = Color.rgb(0x22, 0xAA, 0x22), YELLOW = Color.rgb(0xDD, 0xCC, 0x11);

	MakePuppet puppet;
	ShadowActivity shadow;

	/** Close enough for a solid colour that went through JPEG. */
	static void assertColor(int expected, Bitmap image) {
		// Only the centre pixel is compared, and each channel may be off by up to 15, since JPEG
		// shifts solid colours slightly. The failure message is the actual pixel in hex.
		int actual = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - Color.red(expected)) < 16
				&& Math.abs(Color.green(actual) - Color.green(expected)) < 16
				&& Math.abs(Color.blue(actual) - Color.blue(expected)) < 16);
	}

	static File photo(String name) {
		return new File(Environment.getExternalStorageDirectory(), "PuppetPhotos/" + name);
	}

	static void assertShows(int color, Activity screen, int id) {
		// A view with no image gives a NullPointerException here, and a non-bitmap drawable gives
		// a ClassCastException.
		assertColor(color, ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap());
	}

	static Bitmap solid(int color) {
		// At 40 by 30, assertColor reads pixel (20, 15).
		Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		image.eraseColor(color);
		return image;
	}

	String label() {
		return ((TextView) puppet.findViewById(R.id.open_closed_TV)).getText().toString();
	}

	/** Clicks the button and answers the activity it started for a result; returns what it asked. */
	Intent answer(int button, int resultCode, Intent result) {
		puppet.findViewById(button).performClick();
		// This pops the latest request, and receiveResult delivers the answer to onActivityResult
		// under that request's code. Each call therefore handles exactly one button press.
		Intent asked = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(asked, resultCode, result);
		return asked;
	}

	@Before
	public void open() {
		// setup() runs create, start and resume, so the first-open work checked by the first test
		// is done before every test.
		puppet = Robolectric.buildActivity(MakePuppet.class).setup().get();
		shadow = Shadows.shadowOf(puppet);
	}

	@Test
	public void firstOpenWritesTheBundledPuppetAndShowsIt() {
		assertColor(BLUE, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertColor(RED, BitmapFactory.decodeFile(photo("openMouth.jpg").getPath()));
		assertShows(BLUE, puppet, R.id.imageView1);
		assertShows(RED, puppet, R.id.imageView2);
		assertEquals(puppet.getString(R.string.button_mouth_closed), label());
		assertEquals(puppet.getString(R.string.toast_photo_mouth_closed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPhotosFillTheClosedThenTheOpenMouth() {
		// The camera answers with a bitmap in the "data" extra. With no mouth filled yet, it
		// becomes the closed mouth, and the label moves on to the open mouth.
		Intent camera = answer(R.id.takePhotoBtn, Activity.RESULT_OK, new Intent().putExtra("data", solid(GREEN)));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertColor(GREEN, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertEquals(puppet.getString(R.string.button_mouth_opened), label());
		assertEquals(puppet.getString(R.string.toast_photo_mouth_open), ShadowToast.getTextOfLatestToast());

		// The second photo fills the open mouth, leaves the closed one alone, and returns the
		// label to the closed mouth, so photos alternate.
		answer(R.id.takePhotoBtn, Activity.RESULT_OK, new Intent().putExtra("data", solid(YELLOW)));
		assertColor(YELLOW, BitmapFactory.decodeFile(photo("openMouth.jpg").getPath()));
		assertColor(GREEN, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertEquals(puppet.getString(R.string.button_mouth_closed), label());
	}

	/** The phone's gallery: one picked image, whose DATA column names its file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so a test can change the answer between picks, since Robolectric creates the
		 * provider instance itself.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers every query with one row holding path. A projection of more than one column
			// would make addRow throw IllegalArgumentException.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void aPickedPhotoFillsTheNextMouthAndACancelledOrUnreadablePickChangesNothing() throws Exception {
		File picked = new File(puppet.getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			solid(GREEN).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		// A cancelled pick carries no data, and it must leave the blue closed mouth and the label
		// unchanged.
		Intent chooser = answer(R.id.picCamRollBtn, Activity.RESULT_CANCELED, null);
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		assertColor(BLUE, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertEquals(puppet.getString(R.string.button_mouth_closed), label());

		// gone.jpg is never written, so the gallery names a file that cannot be read, and the pick
		// must change nothing.
		Gallery.path = new File(puppet.getCacheDir(), "gone.jpg").getPath();
		answer(R.id.picCamRollBtn, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		assertColor(BLUE, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertEquals(puppet.getString(R.string.button_mouth_closed), label());

		Gallery.path = picked.getPath();
		// The named file now exists, so it fills the closed mouth, shows in the first image view,
		// and moves the label on.
		answer(R.id.picCamRollBtn, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		assertColor(GREEN, BitmapFactory.decodeFile(photo("closedmouth.jpg").getPath()));
		assertShows(GREEN, puppet, R.id.imageView1);
		assertEquals(puppet.getString(R.string.button_mouth_opened), label());
	}

	static void hold(Activity screen, int action) {
		// A single event at (1, 1) with no meta state; its down time and event time are both now.
		long now = SystemClock.uptimeMillis();
		screen.findViewById(R.id.testPupBtn).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	@Test
	public void holdingThePuppetButtonShowsTheOpenMouth() {
		View open = puppet.findViewById(R.id.imageView2);
		assertEquals(View.INVISIBLE, open.getVisibility());
		hold(puppet, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, open.getVisibility());
		hold(puppet, MotionEvent.ACTION_UP);
		assertEquals(View.INVISIBLE, open.getVisibility());
	}

	@Test
	public void continueOpensPlayPuppet() {
		puppet.findViewById(R.id.goToAudioBtn).performClick();
		assertEquals(PlayPuppet.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// Null here proves the click started exactly one activity.
		assertNull(shadow.getNextStartedActivity());
	}
}
