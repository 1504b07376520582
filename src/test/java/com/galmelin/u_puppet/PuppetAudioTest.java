/*
 * Checks the recording screen. Starting records microphone audio to puppet.3gp on external
 * storage. Stopping releases the recorder, plays the file back, registers it with the media store
 * and the scanner, and returns to PlayPuppet, where the same file then plays.
 */
package com.galmelin.u_puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galmelin.u_puppet.stubs.ShadowMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PuppetAudioTest {

	ActivityController<PuppetAudio> screen = Robolectric.buildActivity(PuppetAudio.class).setup();
	PuppetAudio audio = screen.get();
	File recording = new File(Environment.getExternalStorageDirectory(), "puppet.3gp");

	void assertReturnedToPlayPuppet(Activity screen) {
		assertEquals(PlayPuppet.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Before
	public void freeTheMicrophone() {
		ShadowMicrophone.silence();
	}

	@Test
	public void recordingIsRegisteredPlayedAndThenPlaysInPlayPuppet() {
		// Extracted before the click, so mrec already exists after setup and recording uses that
		// instance.
		ShadowMicrophone microphone = Shadow.extract(audio.mrec);
		audio.findViewById(R.id.startRecording).performClick();
		assertEquals(MediaRecorder.AudioSource.MIC, microphone.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.THREE_GPP, microphone.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, microphone.getAudioEncoder());
		assertEquals(recording.getAbsolutePath(), microphone.getOutputPath());
		assertEquals(ShadowMicrophone.STATE_RECORDING, microphone.getState());
		assertTrue(recording.exists());

		// Registered before stop, so the player started on stop finds a 1000 ms clip at the
		// recording's path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		audio.findViewById(R.id.stopRecording).performClick();
		assertEquals(ShadowMicrophone.STATE_RELEASED, microphone.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audio.mp).getState());
		ShadowContentResolver.InsertStatement insert =
				shadowOf(audio.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		ContentValues values = insert.getContentValues();
		assertEquals("audiopuppet.3gp", values.getAsString(MediaStore.Audio.Media.TITLE));
		assertEquals("audio/3gpp", values.getAsString(MediaStore.Audio.Media.MIME_TYPE));
		assertEquals(recording.getAbsolutePath(), values.getAsString(MediaStore.Audio.Media.DATA));
		Intent scan = shadowOf(audio.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(recording), scan.getData());
		assertReturnedToPlayPuppet(audio);

		// A new PlayPuppet finds the saved recording, so its play button starts the player.
		PlayPuppet play = Robolectric.buildActivity(PlayPuppet.class).setup().get();
		play.findViewById(R.id.playAudioBtn).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(play.mp).getState());
	}

	@Test
	public void aRecordingThatCannotStartSaysSo() {
		// A directory at the recording's path makes prepare fail to open it as a file. Starting
		// must then show the failure toast and leave stop disabled.
		recording.mkdirs();
		audio.findViewById(R.id.startRecording).performClick();
		assertEquals(audio.getString(R.string.toast_recording_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(audio.findViewById(R.id.stopRecording).isEnabled());
	}

	@Test
	public void leavingWhileRecordingFreesTheMicrophone() {
		ShadowMicrophone microphone = Shadow.extract(audio.mrec);
		audio.findViewById(R.id.startRecording).performClick();
		// Pausing, stopping and destroying while recording must still release the recorder.
		screen.pause().stop().destroy();
		assertEquals(ShadowMicrophone.STATE_RELEASED, microphone.getState());
	}

	@Test
	public void exitReturnsToPlayPuppet() {
		audio.findViewById(R.id.exitBtn).performClick();
		assertReturnedToPlayPuppet(audio);
	}
}
