// Plain stand-in for the Tencent LiteAV TXVodPlayer: no video is decoded. It keeps the play state and
// reports play begin (2004) then first frame (2003) to its listener on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final Context mContext;
    private TXVodPlayConfig mConfig;
    private TXCloudVideoView mPlayerView;
    private ITXVodPlayListener mListener;
    private boolean mMute;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private String mUrl;
    // Changed by every start and stop, so events of an earlier play are dropped.
    private int mPlayId;

    public TXVodPlayer(Context context) {
        mContext = context;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        mPlayerView = playerView;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public int startPlay(String url) {
        mUrl = url;
        mPlaying = mAutoPlay;
        final int playId = ++mPlayId;
        if (mAutoPlay) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (playId == mPlayId && mListener != null) {
                        mListener.onPlayEvent(TXVodPlayer.this, 2004, new Bundle());
                    }
                    if (playId == mPlayId && mListener != null) {
                        mListener.onPlayEvent(TXVodPlayer.this, 2003, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        mPlaying = false;
        mUrl = null;
        mPlayId++;
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        if (mUrl != null) {
            mPlaying = true;
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    // Nothing is decoded, so there is no position to move.
    public void seek(int time) {
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }
}
