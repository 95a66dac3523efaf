/*
 * Stand-in for the device's speaker, for the example host: Robolectric's MediaPlayer plays no file it has no
 * media info for. This shadow of MediaPlayer (registered on ExampleHost) gives each local file it is given its
 * length, read off the file as Microphone writes it, so a voice plays for as long as it was recorded.
 */
package com.lanvelor.chat.ui.full.example;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

@Implements(MediaPlayer.class)
public class Speaker extends ShadowMediaPlayer {

	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException {
		File file = new File(path);
		if (file.isFile()) {
			addMediaInfo(DataSource.toDataSource(path), new MediaInfo(Microphone.length(file), 0));
		}
		super.setDataSource(path);
	}
}
