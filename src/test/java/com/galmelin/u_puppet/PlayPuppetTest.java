/*
 * Drives PlayPuppet with a paused choreographer and the ShadowMicrophone stub. Each tick of the
 * main looper lets the mimic read one queued peak and show or hide the open mouth. Tests queue
 * peaks with hear, click buttons and move the clock, covering stored photos, the opening
 * threshold, the loud filter, stopping, the time limit, playback and a busy microphone.
 */
package com.galmelin.u_puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.galmelin.u_puppet.stubs.ShadowMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayPuppetTest {

	PlayPuppet play;

	@Before
	public void open() {
		// Frames are drawn only as the test moves the clock, so the 50 ms ticks can be counted.
		ShadowChoreographer.setPaused(true);
		// This must come before setup, because the stub keeps its peaks and busy flag in static
		// fields across tests.
		ShadowMicrophone.silence();
		play = Robolectric.buildActivity(PlayPuppet.class).setup().get();
	}

	boolean mouthOpen() {
		return play.findViewById(R.id.imageView2).getVisibility() == View.VISIBLE;
	}

	boolean enabled(int id) {
		return play.findViewById(id).isEnabled();
	}

	/** Moves the clock on 50 ms: the mimic reads the microphone once. */
	void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	void click(int id) {
		play.findViewById(id).performClick();
	}

	@Test
	public void showsThePuppetPhotosAlreadyOnStorageAndOpensTheMouthWhileHeld() throws Exception {
		File closed = MakePuppetTest.photo("closedmouth.jpg");
		try (FileOutputStream out = new FileOutputStream(closed)) {
			MakePuppetTest.solid(MakePuppetTest.GREEN).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// The activity is built again because the one from open() loaded its photos before this
		// closed-mouth photo was written.
		play = Robolectric.buildActivity(PlayPuppet.class).setup().get();
		MakePuppetTest.assertShows(MakePuppetTest.GREEN, play, R.id.imageView1);
		MakePuppetTest.assertShows(MakePuppetTest.RED, play, R.id.imageView2);

		MakePuppetTest.hold(play, MotionEvent.ACTION_DOWN);
		assertTrue(mouthOpen());
		MakePuppetTest.hold(play, MotionEvent.ACTION_UP);
		assertFalse(mouthOpen());
	}

	@Test
	public void mimicOpensTheMouthOnPeaksAboveTheThreshold() {
		// Four ticks read these peaks. 5000 opens the mouth, 100 closes it, 3500 keeps it closed
		// and 3501 opens it, so the mouth opens only above 3500.
		ShadowMicrophone.hear(5000, 100, 3500, 3501);
		click(R.id.liveBtn);
		// Shadow.extract returns the stub attached to the activity's recorder. Its source and
		// state show the mimic is recording from the microphone.
		ShadowMicrophone microphone = Shadow.extract(play.mRecorder);
		assertEquals(MediaRecorder.AudioSource.MIC, microphone.getAudioSource());
		assertEquals(ShadowMicrophone.STATE_RECORDING, microphone.getState());
		tick();
		assertTrue(mouthOpen());
		tick();
		assertFalse(mouthOpen());
		tick();
		assertFalse(mouthOpen());
		tick();
		assertTrue(mouthOpen());
		assertFalse(enabled(R.id.liveBtn));
		assertFalse(enabled(R.id.playAudioBtn));
	}

	@Test
	public void loudFilterRaisesTheThresholdTo19000AndBack() {
		click(R.id.loudFilterBut);
		assertEquals(play.getString(R.string.toast_amplitude_hi), ShadowToast.getTextOfLatestToast());
		// With the filter on, 5000 no longer opens the mouth but 19001 does. Turning it off makes
		// 3501 open it again while the mimic keeps running.
		ShadowMicrophone.hear(5000, 19001);
		click(R.id.liveBtn);
		tick();
		assertFalse(mouthOpen());
		tick();
		assertTrue(mouthOpen());

		click(R.id.loudFilterBut);
		assertEquals(play.getString(R.string.toast_amplitude_low), ShadowToast.getTextOfLatestToast());
		ShadowMicrophone.hear(3501);
		tick();
		assertTrue(mouthOpen());
	}

	@Test
	public void stopEndsTheMimicAndAMimicEndsByItselfAfterAMinute() {
		ShadowMicrophone.hear(5000);
		click(R.id.liveBtn);
		tick();
		assertTrue(mouthOpen());
		click(R.id.stopMimicBtn);
		assertFalse(mouthOpen());
		assertTrue(enabled(R.id.liveBtn));
		assertTrue(enabled(R.id.playAudioBtn));
		assertFalse(enabled(R.id.stopMimicBtn));

		click(R.id.liveBtn);
		// Queuing after the click works because the microphone is read only on ticks.
		ShadowMicrophone.hear(5000);
		tick();
		assertTrue(mouthOpen());
		// Sixty seconds of clock lets the mimic's own limit run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(play.getString(R.string.toast_mimic_ended), ShadowToast.getTextOfLatestToast());
		assertFalse(mouthOpen());
		assertTrue(enabled(R.id.liveBtn));
	}

	@Test
	public void playPlaysTheRecordingWhileMimickingUntilItEnds() throws Exception {
		// An empty file is enough, because ShadowMediaPlayer takes the clip from the MediaInfo
		// registered for this path: 1000 ms with no preparation delay.
		File recording = new File(Environment.getExternalStorageDirectory(), "puppet.3gp");
		new FileOutputStream(recording).close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMicrophone.hear(5000);
		click(R.id.playAudioBtn);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(play.mp).getState());
		tick();
		assertTrue(mouthOpen());
		assertFalse(enabled(R.id.playAudioBtn));
		assertFalse(enabled(R.id.goToAudioBtn));
		assertTrue(enabled(R.id.stopMimicBtn));

		// Thirty loud peaks outlast the 20 ticks in 1000 ms, so a closed mouth afterwards comes
		// from playback completing, not from silence.
		ShadowMicrophone.hear(Collections.nCopies(30, 5000).toArray(new Integer[0]));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(play.mp).getState());
		assertFalse(mouthOpen());
		assertTrue(enabled(R.id.playAudioBtn));
		assertTrue(enabled(R.id.goToAudioBtn));
		// A 5000 peak is still queued, so a closed mouth here shows the mimic stopped with the
		// playback.
		tick();
		assertFalse(mouthOpen());
	}

	@Test
	public void playWithNoRecordingOnlyMimics() {
		ShadowMicrophone.hear(5000);
		click(R.id.playAudioBtn);
		// With no puppet.3gp on storage the player stays IDLE, yet the mimic still runs.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(play.mp).getState());
		tick();
		assertTrue(mouthOpen());
		assertFalse(enabled(R.id.liveBtn));
	}

	@Test
	public void aBusyMicrophoneMimicsNothingAndLeavesTheButtonsUsable() {
		ShadowMicrophone.busy();
		// Both starts fail on the busy microphone, and neither may leave the buttons disabled.
		click(R.id.liveBtn);
		click(R.id.playAudioBtn);
		tick();
		assertTrue(enabled(R.id.liveBtn));
		assertTrue(enabled(R.id.playAudioBtn));
		assertTrue(enabled(R.id.goToAudioBtn));
	}

	@Test
	public void recordOpensPuppetAudio() {
		click(R.id.goToAudioBtn);
		assertEquals(PuppetAudio.class.getName(),
				shadowOf(play).getNextStartedActivity().getComponent().getClassName());
		assertTrue(play.isFinishing());
	}
}
