/*
 * Streams the radio URL through a MediaPlayer that lives as long as the service. onCreate prepares
 * the player asynchronously, onPrepared starts it, and onDestroy stops and releases it. Any
 * preparation or playback error ends the service through stopSelf.
 */
package id.gits.themarketeers.Service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import id.gits.themarketeers.Utils.Constant;

import java.io.IOException;

/**
 * Plays the radio stream from its start until it is stopped. A stream that cannot be opened or
 * played stops the service.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(Constant.RADIO_URL);
            // Playback begins in onCreate, which runs once per service instance, so further start
            // requests while the service lives do not restart the stream.
            player.prepareAsync();
        } catch (IOException e) {
            stopSelf();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopSelf();
        // Returning true marks the error as handled, so the player does not go on to report
        // completion.
        return true;
    }

    @Override
    public void onDestroy() {
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
