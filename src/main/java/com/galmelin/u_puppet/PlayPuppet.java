/*
 * Animates a puppet by showing or hiding an open-mouth image (iv2Open) in front of a closed-mouth
 * one, driven by microphone loudness, a press-and-hold button, or playback of a recorded clip.
 * onCreate writes default mouth images as JPEGs into a PuppetPhotos folder on external storage
 * when they are missing, and onResume decodes those files into the two views. mimic owns the
 * shared timer and recorder: it tears down any running pair, starts a recorder whose output is
 * discarded, and runs a one-minute CountDownTimer that compares each amplitude sample with
 * threshold. Every exit path (stop, playback end, leaving for PuppetAudio, onPause, timer end)
 * cancels the timer and, where it does so, stops, resets, releases and nulls the recorder in that
 * order. Playing puppet.3gp also calls mimic, so the mouth follows the microphone while the clip
 * plays.
 */
package com.galmelin.u_puppet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public class PlayPuppet extends Activity {
	/**
	 * Only iv2Open's visibility is ever changed; iv2Closed keeps whatever visibility the layout
	 * gives it.
	 */
	ImageView iv2Closed, iv2Open;
	Button liveBtn, stopBtn, playAudioBtn, goToAudioClassBtn;
	MediaPlayer mp;
	MediaRecorder mRecorder = null;
	Button puppetBtn;
	ToggleButton loudBtn;
	boolean flag;
	Timer liveTimer;
	CountDownTimer myTimer;
	Bitmap closedMouthImg, openMouthImg;
	/**
	 * Amplitude the microphone peak must exceed to open the mouth: 3500 by default, 19000 while
	 * the loud toggle is checked.
	 */
	int threshold;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_puppet);
		Log.d("onCreate", "CREATE");

		flag = false;

		iv2Closed = findViewById(R.id.imageView1);
		iv2Open = findViewById(R.id.imageView2);
		// Starts with the mouth closed; later, only the timer, the touch button and the stop paths
		// change this.
		iv2Open.setVisibility(View.INVISIBLE);
		puppetBtn = findViewById(R.id.testPupBtn);
		liveBtn = findViewById(R.id.liveBtn);
		loudBtn = findViewById(R.id.loudFilterBut);
		threshold = 3500;
		goToAudioClassBtn = findViewById(R.id.goToAudioBtn);

		playAudioBtn = findViewById(R.id.playAudioBtn);
		liveBtn = findViewById(R.id.liveBtn);
		stopBtn = findViewById(R.id.stopMimicBtn);

		// Stop stays off until mimic or playback has something running.
		stopBtn.setEnabled(false);

		File dir = Environment.getExternalStorageDirectory();

		// Defaults are written only when absent, so images already in the folder are kept; the
		// names must match the paths onResume reads, including the capital M in openMouth.jpg.
		File closedMouthImgfile = new File(dir, "/PuppetPhotos/closedmouth.jpg");
		if (!closedMouthImgfile.exists()) {
			closedMouthImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.closedmouth);
			saveToSD(closedMouthImg, "closedmouth.jpg");
		}

		File openMouthImgfile = new File(dir, "/PuppetPhotos/openMouth.jpg");
		if (!openMouthImgfile.exists()) {
			openMouthImg = BitmapFactory.decodeResource(getResources(),
					R.drawable.openmouth);
			saveToSD(openMouthImg, "openMouth.jpg");
		}

		playAudioBtn.setOnClickListener(new View.OnClickListener() {

			// Disables play and the recording screen, starts mimic, then plays the file with a new
			// player.
			public void onClick(View v) {
				File sampleDir = Environment.getExternalStorageDirectory();

				File audiofile = new File(sampleDir, "puppet.3gp");
				
				playAudioBtn.setEnabled(false);
				goToAudioClassBtn.setEnabled(false);

				mimic();

				// A previous player is released before being replaced, so only one holds media
				// resources.
				if (mp != null)
					mp.release();
				mp = new MediaPlayer();
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					// When the clip ends, the buttons are restored and the mimic timer is
					// cancelled, which freezes the mouth, so it is hidden explicitly.
					public void onCompletion(MediaPlayer mp) {

						playAudioBtn.setEnabled(true);
						stopBtn.setEnabled(false);

						liveBtn.setEnabled(true);
						goToAudioClassBtn.setEnabled(true);

						if (myTimer != null)
							myTimer.cancel();
						iv2Open.setVisibility(View.INVISIBLE);
					}
				});
				try {
					// Without a recorded file no player starts, but mimic is already running, so
					// the mouth still follows the microphone until stop or the minute ends.
					if (audiofile.exists()) {
						mp.setDataSource(audiofile.getAbsolutePath());
						mp.prepare();
						mp.start();
						stopBtn.setEnabled(true);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		liveBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mimic();
			}
		});

		// Stop returns every button to its idle state and tears down the timer, recorder and
		// player.
		stopBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				liveBtn.setEnabled(true);
				stopBtn.setEnabled(false);
				playAudioBtn.setEnabled(true);
				liveBtn.requestFocus();
				goToAudioClassBtn.setEnabled(true);

				if (myTimer != null)
					myTimer.cancel();
				if (mRecorder != null) {
					mRecorder.stop();
					mRecorder.reset();
					mRecorder.release();
					mRecorder = null;
				}
				if (mp != null)
					mp.stop();
				iv2Open.setVisibility(View.INVISIBLE);
			}

		});

		// The timer reads threshold on each tick, so a change here applies from the next 50 ms
		// sample without restarting mimic.
		loudBtn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (loudBtn.isChecked()) {
							threshold = 19000;
							String amplitudeString = getString(R.string.toast_amplitude_hi);
							Toast amplitudeToast = Toast.makeText(
									getApplicationContext(), amplitudeString,
									Toast.LENGTH_SHORT);
							amplitudeToast.setGravity(Gravity.CENTER_VERTICAL,
									0, 0);
							amplitudeToast.show();
						} else {
							threshold = 3500;
							String amplitudeString = getString(R.string.toast_amplitude_low);
							Toast amplitudeToast = Toast.makeText(
									getApplicationContext(), amplitudeString,
									Toast.LENGTH_SHORT);
							amplitudeToast.setGravity(Gravity.CENTER_VERTICAL,
									0, 0);
							amplitudeToast.show();
						}

					}
				});

		puppetBtn.setOnTouchListener(new View.OnTouchListener() {

			// Returning true claims the whole gesture, so the matching ACTION_UP reaches this
			// listener and closes the mouth, and the button's own press handling does not run.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					iv2Open.setVisibility(View.VISIBLE);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					iv2Open.setVisibility(View.INVISIBLE);
				}
				return true;
			}
		});

		goToAudioClassBtn.setOnClickListener(new View.OnClickListener() {

			// The microphone is freed before PuppetAudio starts recording from it, and finish
			// removes this screen from the back stack.
			public void onClick(View v) {
				Intent audioIntent = new Intent(PlayPuppet.this,
						PuppetAudio.class);

				if (myTimer != null)
					myTimer.cancel();
				if (mRecorder != null) {
					mRecorder.stop();
					mRecorder.reset(); 
					mRecorder.release();
					mRecorder = null;
				}

				startActivity(audioIntent);
				finish();
			}
		});

	}

	/**
	 * Creates the folder if needed and writes the bitmap as JPEG at quality 80; failures are only
	 * printed, so the file may stay missing and onResume then decodes null for it.
	 */
	public void saveToSD(Bitmap outputImage, String fileName) {

		File storagePath = new File(Environment.getExternalStorageDirectory()
				+ "/PuppetPhotos/");
		storagePath.mkdirs();

		File myImageFilename = new File(storagePath, fileName);

		try {
			FileOutputStream out = new FileOutputStream(myImageFilename);
			outputImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Safe to call while already running: the old timer and recorder are torn down first, so at
	 * most one of each exists.
	 */
	public void mimic() {
		if (myTimer != null)
			myTimer.cancel();
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}

		startRecording();
		// No recorder means the microphone could not be had: the buttons stay usable and no timer runs.
		if (mRecorder == null) {
			playAudioBtn.setEnabled(true);
			goToAudioClassBtn.setEnabled(true);
			return;
		}

		liveBtn.setEnabled(false);
		stopBtn.setEnabled(true);
		playAudioBtn.setEnabled(false);

		// 60000 ms total at 50 ms intervals gives up to 1200 amplitude samples before onFinish.
		myTimer = new CountDownTimer(60000, 50) {

			@Override
			public void onTick(long millisUntilFinished) {
				// getMaxAmplitude returns the peak since the previous call, so each tick judges
				// roughly the last 50 ms; e.g. a reading of 5000 opens the mouth at threshold 3500
				// but not at 19000.
				int amplitude = mRecorder.getMaxAmplitude();
				Log.d("getMaxAmplitude", "Volume = " + amplitude);
				if (amplitude > threshold) {
					iv2Open.setVisibility(View.VISIBLE);
				} else {
					iv2Open.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onFinish() {
				liveBtn.setEnabled(true);
				stopBtn.setEnabled(false);
				playAudioBtn.setEnabled(true);
				goToAudioClassBtn.setEnabled(true);
				liveBtn.requestFocus();
				iv2Open.setVisibility(View.INVISIBLE);

				String endMimicString = getString(R.string.toast_mimic_ended);
				Toast endMimicToast = Toast.makeText(getApplicationContext(),
						endMimicString, Toast.LENGTH_SHORT);
				endMimicToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				endMimicToast.show();

				mRecorder.stop();
				mRecorder.reset();
				mRecorder.release();
				mRecorder = null;

			}

		}.start();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the screen stops the timer and frees the microphone so nothing samples in the
		// background; the player is only stopped.
		if (myTimer != null)
			myTimer.cancel();
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}
		if (mp != null)
			mp.stop();
	}

	@Override
	protected void onResume() {
		// Images are reloaded on every resume, so files changed in PuppetPhotos while away appear
		// on return; decodeFile yields null for a missing or unreadable file, leaving that view
		// blank.
		String closedMouthImageInSD = Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/PuppetPhotos/closedmouth.jpg";
		String openMouthImageInSD = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/PuppetPhotos/openMouth.jpg";

		closedMouthImg = BitmapFactory.decodeFile(closedMouthImageInSD);
		openMouthImg = BitmapFactory.decodeFile(openMouthImageInSD);
		iv2Closed.setImageBitmap(closedMouthImg);
		iv2Open.setImageBitmap(openMouthImg);

		super.onResume();
	}

	public void startRecording() {
		// A recorder is configured only when none exists. Every teardown path nulls the field so a
		// fresh one is built here. One that fails to prepare is released and the field left null.
		if (mRecorder == null) {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// The recording is discarded; it only serves to sample the microphone amplitude
			mRecorder.setOutputFile("/dev/null");
			try {
				mRecorder.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mRecorder.release();
				mRecorder = null;
				return;
			} catch (IOException e) {
				e.printStackTrace();
				mRecorder.release();
				mRecorder = null;
				return;
			}
		}
		// Reached only with a prepared recorder; mimic relies on the field being non-null after
		// this call to decide whether to start its timer.
		mRecorder.start();

		liveBtn.setEnabled(false);
		stopBtn.setEnabled(true);
		stopBtn.requestFocus();
	}

	protected void stopRecording() {
		mRecorder.stop();
		mRecorder.reset();
		mRecorder.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
