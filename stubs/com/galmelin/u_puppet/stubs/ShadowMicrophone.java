/*
 * Every recorder in a test shares the static peak queue and busy flag.
 */
package com.galmelin.u_puppet.stubs;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Stand-in for the phone's microphone, not part of the app: a Robolectric shadow of MediaRecorder,
 * registered in robolectric.properties. getMaxAmplitude gives back, one per call, the peaks that
 * the microphone was made to hear, then 0 (silence). prepare creates the output file, as a
 * recorder does, and fails when it can't or when another app has the microphone; start fails
 * unless prepared.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {

	private static final Deque<Integer> peaks = new ArrayDeque<>();
	private static boolean busy;

	/** Queues what the microphone hears next, one peak for each getMaxAmplitude call. */
	public static void hear(Integer... next) {
		peaks.addAll(Arrays.asList(next));
	}

	/** Another app takes the microphone until silence. */
	public static void busy() {
		busy = true;
	}

	/** Forgets what was queued and frees the microphone; Robolectric keeps this class between tests. */
	public static void silence() {
		peaks.clear();
		busy = false;
	}

	@Implementation
	protected int getMaxAmplitude() {
		// A real MediaRecorder reports the largest amplitude sampled since the previous call; this
		// stub returns the next queued value instead.
		Integer peak = peaks.poll();
		return peak == null ? 0 : peak;
	}

	@Implementation
	@Override
	protected void prepare() {
		if (busy)
			throw new IllegalStateException("the microphone is busy");
		try {
			new FileOutputStream(getOutputPath()).close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		super.prepare();
	}

	@Implementation
	@Override
	protected void start() {
		if (getState() != STATE_PREPARED)
			throw new IllegalStateException("start before prepare");
		super.start();
	}
}
