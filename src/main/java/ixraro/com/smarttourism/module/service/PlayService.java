package ixraro.com.smarttourism.module.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import ixraro.com.smarttourism.MyApplication;

import java.io.IOException;

/**
 * Plays a scenic commentary. Started with "opration" "play" and the audio address in "URL", it
 * plays that audio in place of any playing one; "stop" or stopService ends it. When the audio ends
 * it broadcasts "UICHANGE" and stops itself. While it lives MyApplication.isplay is what the
 * screens set; once it is gone nothing plays, so the flag is cleared.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String ACTION_UPDATEUI = "UICHANGE";

    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String opration = intent.getStringExtra("opration");
        if ("play".equals(opration)) {
            play(intent.getStringExtra("URL"));
        } else if ("stop".equals(opration)) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void play(String url) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        // Without an error listener a failed stream also ends in onCompletion.
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            onCompletion(mediaPlayer);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        sendBroadcast(new Intent(ACTION_UPDATEUI));
        stopSelf();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        MyApplication.isplay = false;
        super.onDestroy();
    }
}
