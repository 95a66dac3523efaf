/*
 * Stand-in for the device's microphone, for the example host: Robolectric's MediaRecorder writes no file. This
 * shadow of MediaRecorder (registered on ExampleHost) writes the recording file when the recording stops: a
 * silent AMR file as long as the recording ran on the device's clock, the AMR header and one empty frame (a
 * NO_DATA frame, one byte) a 20 ms. Speaker reads the length back off such a file.
 */
package com.lanvelor.chat.ui.full.example;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
	private static final byte[] HEADER = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
	private static final byte NO_DATA = 0x7C;
	private static final int FRAME_MS = 20;

	private long startTime;

	/** a silent AMR file ms long */
	public static byte[] silence(long ms) {
		byte[] bytes = Arrays.copyOf(HEADER, HEADER.length + (int) (ms / FRAME_MS));
		Arrays.fill(bytes, HEADER.length, bytes.length, NO_DATA);
		return bytes;
	}

	/** the length in ms of a file as silence writes it */
	public static int length(File file) {
		return (int) Math.max(0, file.length() - HEADER.length) * FRAME_MS;
	}

	@Implementation
	@Override
	protected void start() {
		super.start();
		startTime = SystemClock.uptimeMillis();
	}

	@Implementation
	@Override
	protected void stop() {
		boolean recording = getState() == STATE_RECORDING;
		super.stop();
		if (!recording || getOutputPath() == null) {
			return;
		}
		try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
			out.write(silence(SystemClock.uptimeMillis() - startTime));
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + getOutputPath(), e);
		}
	}
}
