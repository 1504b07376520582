/*
 * Records the microphone to puppet.3gp at the root of external storage, the file PlayPuppet plays
 * back. The single MediaRecorder made in onCreate is configured and started by the start button;
 * the stop button stops and releases it, plays the new file, registers it with the media store,
 * and hands control back to PlayPuppet, finishing this activity. After a stop or a failed start
 * mrec is null, and the exit button and onDestroy release it only when it is still set.
 */
package com.galmelin.u_puppet;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PuppetAudio extends Activity {
	private static final String TAG = "SoundRecordingDemo";
	/**
	 * Assigned on the first start; processaudiofile and audioPlayer read it, so both rely on a
	 * recording having been started.
	 */
	public File audiofile;
	public File audiofile1;
	/**
	 * Null after stopRecording or a failed start.
	 */
	public MediaRecorder mrec = null;
	MediaPlayer mp = null;
	private Button startRecording = null;
	private Button stopRecording = null;
	private Button exitButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puppet_audio);

		mrec = new MediaRecorder();

		startRecording = findViewById(R.id.startRecording);
		stopRecording = findViewById(R.id.stopRecording);
		exitButton = findViewById(R.id.exitBtn);

		stopRecording.setEnabled(false);

		exitButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (mrec != null)
					mrec.release();
				Intent myIntent = new Intent(getApplicationContext(),
						PlayPuppet.class);
				startActivity(myIntent);
				finish();
			}

		});

		startRecording.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Catches anything thrown while configuring, preparing or starting, including
				// IOException from prepare.
				try {
					startRecording.setEnabled(false);
					stopRecording.setEnabled(true);
					stopRecording.requestFocus();

					startRecording();
				} catch (Exception ee) {
					Log.e(TAG, "Caught io exception " + ee.getMessage());
					// The recorder is released and dropped, so the null checks in stopRecording and
					// exit skip it, and stop goes back off as nothing records.
					if (mrec != null)
						mrec.release();
					mrec = null;
					stopRecording.setEnabled(false);

					String failedToastString = getString(R.string.toast_recording_failed);
					Toast failedToast = Toast.makeText(getApplicationContext(),
							failedToastString, Toast.LENGTH_SHORT);
					failedToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					failedToast.show();

				}
			}
		});

		stopRecording.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// stopRecording must run first so the file is finalized before audioPlayer opens
				// it; finish inside audioPlayer only schedules the close, so processaudiofile
				// still runs afterwards.
				startRecording.setEnabled(true);
				stopRecording.setEnabled(false);
				startRecording.requestFocus();

				stopRecording();
				audioPlayer();
				processaudiofile();
			}
		});

		stopRecording.setEnabled(false);
		startRecording.setEnabled(true);
	}

	protected void processaudiofile() {
		// Capacity four matches the four columns put below.
		final ContentValues values = new ContentValues(4);
		final long current = System.currentTimeMillis();

		// With the default file this gives the title audiopuppet.3gp.
		values.put(MediaStore.Audio.Media.TITLE, "audio" + audiofile.getName());

		// DATE_ADDED is in seconds, so milliseconds are divided by 1000; e.g. 12,345,678 ms
		// becomes 12,345.
		values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));

		values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp");

		values.put(MediaStore.Audio.Media.DATA, audiofile.getAbsolutePath());

		final ContentResolver contentResolver = getContentResolver();

		final Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		// Registers the file with the media store, then asks the scanner to scan the file.
		contentResolver.insert(base, values);

		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(audiofile)));
	}

	/**
	 * MediaRecorder requires this order: source, output format, encoder, output file, prepare,
	 * then start; calling a setter out of order throws IllegalStateException to the caller.
	 */
	protected void startRecording() throws IOException {

		mrec.setAudioSource(MediaRecorder.AudioSource.MIC);
		mrec.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mrec.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		if (audiofile == null) {
			File sampleDir = Environment.getExternalStorageDirectory();
			audiofile = new File(sampleDir, "puppet.3gp");
		}

		mrec.setOutputFile(audiofile.getAbsolutePath());

		mrec.prepare();

		mrec.start();

	}

	/**
	 * Guarded so it does nothing when no recorder is held, and nulls the field so later null
	 * checks skip it.
	 */
	protected void stopRecording() {
		if (mrec != null) {
			mrec.stop();
			mrec.reset();
			mrec.release();
			mrec = null;
		}
	}

	/**
	 * Starts playback, then switches straight to PlayPuppet and finishes this activity. Playback
	 * errors are only printed; the player is released when it ends.
	 */
	public void audioPlayer() {
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			// Releases the player when the clip ends, since this activity has already finished by
			// then.
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		try {
			mp.setDataSource(audiofile.getAbsolutePath());
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent myIntent = new Intent(getApplicationContext(), PlayPuppet.class);
		startActivity(myIntent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Leaving while recording frees the microphone.
		if (mrec != null)
			mrec.release();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Same menu as PlayPuppet; returning true shows it.
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.prefs_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the about item opens a screen; any other id is ignored.
		switch (item.getItemId()) {
		case R.id.about:
			Intent aboutIntent = new Intent(getApplicationContext(),
					About.class);
			startActivity(aboutIntent);
			break;
		default:
			break;
		}
		return false;
	}
}
