/*
 * Each instance owns one SoundPool and loads a single sound into it at construction. loveSound
 * plays that sound, and clearSound releases the pool, after which the pool can no longer play.
 */
package com.garnotia.kankan.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.garnotia.kankan.R;

/**
 * 点赞音效：用 SoundPool 预加载 R.raw.love。
 */
public class SoundUtils {

    private SoundPool soundPool;
    private int loveSoundId;

    /**
     * @param maxStreams 同时播放的最大数量
     */
    public SoundUtils(Context context, int maxStreams) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(attributes)
                .build();
        // Loading is asynchronous, so a play request made before it finishes gives no sound.
        loveSoundId = soundPool.load(context, R.raw.love, 1);
    }

    public void loveSound() {
        // Full volume on both channels, priority 0, no looping and normal playback rate.
        soundPool.play(loveSoundId, 1f, 1f, 0, 0, 1f);
    }

    public void clearSound() {
        soundPool.release();
    }
}
