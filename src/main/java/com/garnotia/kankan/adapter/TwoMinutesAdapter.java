/*
 * Binds short-video cards in a list and drives one shared VOD player that plays only the row whose
 * layout position equals playposition. convert fills each row's counts, unlock label, first crew
 * member and images. For the matching row it starts the loading animation, points the player at
 * that row's video view through toPlayVideo and installs the event listener through VideoListen.
 * The player is built once in the constructor, and setPositon only records the target row, so
 * playback changes when that row is next bound. The host then steers the player with the pause,
 * resume and toggle methods and releases it with videoDistory. videoPauseBoolean keeps a user
 * pause from being undone by videoResume, and isOrNotPlay lets the host block playback on later
 * player events.
 */
package com.garnotia.kankan.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.netmodel.FindLikVideoModel;
import com.garnotia.kankan.utils.Intents;
import com.garnotia.kankan.utils.glide.GlideUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TwoMinutesAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity, BaseViewHolder> {

    //播放视频
    private TXVodPlayer mVodPlayer; //当前播放器
    /**
     * Video view of the row last passed to toPlayVideo; videoDistory destroys this one.
     */
    private TXCloudVideoView mTXCloudVideoView; //控件
    /**
     * Layout position of the row allowed to play; it starts at 1, so without a setPositon call the
     * second row plays.
     */
    private int playposition = 1;  //当前播放的位置
    /**
     * True after toCheckVideoPlayOrPasue paused playback, which makes videoResume keep the player
     * paused; setPositon and a toggle back to playing clear it.
     */
    private boolean videoPauseBoolean = false;
    /**
     * When false, any player event without its own case in VideoListen pauses playback; set
     * through toCanPlayOrNot.
     */
    private boolean isOrNotPlay = true;
    boolean haveNaBottom;
    private Context context;
    /**
     * Overwritten on every bind, so it holds the card of the most recently bound row, not of the
     * playing one.
     */
    FrameLayout card_view;
    /**
     * Height in pixels forced onto every row's video view, on API 23 and later only.
     */
    int height;
    /**
     * The context field is assigned before initVideo runs because the player is built from it;
     * height is only read later in convert.
     */
    public TwoMinutesAdapter(int layoutResId, List data, Context context, int height, boolean haveNaBottom) {
        super(layoutResId, data);
        this.haveNaBottom = haveNaBottom;
        this.context = context;
        initVideo();
        this.height = height;
    }
    //设置当前播放的位置
    public void setPositon(int playposition) {
        // Only records the target row; convert compares each bound row's layout position with it.
        // Clearing videoPauseBoolean lets videoResume resume the new video.
        this.playposition = playposition;
        videoPauseBoolean = false;
    }

    //更多监听
    public interface toShowMore {//声明接口
        void toshowMore(FindLikVideoModel.DataEntity.GamesEntity item);
    }

    //设置监听
    private TwoMinutesAdapter.toShowMore toShowMore;
    /**
     * The more-icon click handler calls this listener directly, so it has to be set before any row
     * can be tapped.
     */
    public void settoShowMorelListener(TwoMinutesAdapter.toShowMore listener) {
        this.toShowMore = listener;
    }


    /**
     * Item of the row that last started playing in convert; null until a row at playposition with
     * a non-empty HLS URL is bound.
     */
    private FindLikVideoModel.DataEntity.GamesEntity item;
    public FindLikVideoModel.DataEntity.GamesEntity getGamesEntity(){
        return item;
    }
    @Override
    protected void convert(BaseViewHolder helper, FindLikVideoModel.DataEntity.GamesEntity item) {
        // The row's own video view; toPlayVideo keeps the playing row's one for videoDistory.
        TXCloudVideoView mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
        TextView playpeoplenum = helper.getView(R.id.playpeoplenum);
        ImageView moreimg = helper.getView(R.id.moreimg);
        String  isTrailer = item.getIsTrailer();
        if(!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on")){
            playpeoplenum.setText(item.getLikeNum() + " 赞 · "  + item.getForwardNum() + " 分享 · "  +item.getPitchCoin()+" 币 ");
        }else{
            playpeoplenum.setText(item.getLikeNum() + " 赞 · "  + item.getForwardNum() + " 分享 · "  +item.getPitchCoin()+" 币 ");
        }


        ImageView pauseiv = helper.getView(R.id.pauseiv);
        ImageView videoImgseriesdetail = helper.getView(R.id.videoImgseriesdetail);
        card_view = helper.getView(R.id.card_view);
        pauseiv.setVisibility(View.INVISIBLE);
        // Older devices keep the video height from the layout file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams lp = mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);
        }

        // A positive count shows how many endings are still locked; zero or a negative count shows
        // the all-unlocked label and background.
        int unlockCount = item.getUnlockCount();
        if(unlockCount >0 ){
            helper.setText(R.id.endtext,item.getUnlockCount()+" 结局未解锁");
            helper.getView(R.id.endtext).setBackgroundResource(R.drawable.bg_unlock);
        }else{
            helper.setText(R.id.endtext,"全结局解锁");
            helper.getView(R.id.endtext).setBackgroundResource(R.drawable.bg_no_unlock);
        }
        helper.setText(R.id.videoTitleTxt,item.getTitle());

        //头像
        final ImageView sdv_avatar = helper.getView(R.id.sdv_avatar);
        // Only the first crew member is shown. With an empty crew, the avatar, name and iv_vip
        // are cleared, so a recycled view shows nothing of its last row.
        if(item != null &&  item.getCrew() != null &&  item.getCrew().size() >0 ){
            GlideUtils.setNetCircleImage(mContext, item.getCrew().get(0).getAvatar(), sdv_avatar);
            helper.setText(R.id.authorNameTxt,""+item.getCrew().get(0).getNickname());

            final ImageView iv_vip = helper.getView(R.id.iv_vip);
            int usertype =item.getCrew().get(0).getUserType();
            if(usertype == 2){
                iv_vip.setVisibility(View.VISIBLE);
            }else{
                iv_vip.setVisibility(View.INVISIBLE);
            }

        } else {
            GlideUtils.setNetCircleImage(mContext, null, sdv_avatar);
            helper.setText(R.id.authorNameTxt, "");
            helper.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }

        // The main image prefers the material poster and falls back to the item cover; the series
        // image below uses the scene material's poster with the same fallback.
        if (item.getMaterial() != null  && item.getMaterial().getPoster() !=null) {
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getMaterial().getPoster(), helper.getView(R.id.videoImg));
        }else{
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), helper.getView(R.id.videoImg));
        }

        if(item.getScene() != null  && item.getScene().getMaterial() != null
                && item.getScene().getMaterial() .getPoster()!= null){
            GlideUtils.setNetImage2(mContext, item.getScene().getMaterial() .getPoster(), videoImgseriesdetail);
        }else{
            GlideUtils.setNetImage2(mContext, item.getCover(), videoImgseriesdetail);
        }

        // The cover is shown again on every bind and VideoListen hides it once the picture
        // appears, so a recycled row never keeps a hidden cover.
        helper.setVisible(R.id.videoImg, true);

        // Layout position, so the match follows the row's current place in the list.
        int positon = helper.getLayoutPosition();
        if (positon == playposition) {
            // Only a non-empty HLS URL is played; otherwise the shared player is stopped, which
            // also ends whatever another row was playing.
            if (item != null &&  item.getMaterial() != null && item.getMaterial().getUrl() != null &&
                    !TextUtils.isEmpty(item.getMaterial().getUrl().getHls())) {
                startAnima(helper.getView(R.id.animation_view_loading));
                helper.setVisible(R.id.animation_view_loading, true);
                String hls = item.getMaterial().getUrl().getHls();
                toPlayVideo(hls, helper.getView(R.id.videoImg), helper.getView(R.id.cloud_video_view), playposition, positon, item.getCover());
                //监听
                VideoListen(helper.getView(R.id.videoImg), playposition, positon,helper.getView(R.id.animation_view_loading));
                // Set only on the play path, so getGamesEntity reflects the row actually started.
                this.item =item;
            } else {
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                helper.setVisible(R.id.videoImg, true);
                helper.setVisible(R.id.animation_view_loading, false);
            }
        } else {
            pauseiv.setVisibility(View.INVISIBLE);
        }
        // Each bind sets a new handler, so it always acts on the item this view now shows.
        moreimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scale animation runs only when getIsSub() is not 1; the listener is notified
                // in both cases.
                if (item.getIsSub() != 1) {
                    jumpAnim(context, v);
                }
                toShowMore.toshowMore(item);
            }
        });

        helper.getView(R.id.rl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the profile of the first crew member, passing its user type and the item
                // id as strings; a row without crew ignores the tap.
                if (item != null &&  item.getCrew() != null &&  item.getCrew().size() >0 ) {
                    Intents.profileActivity(mContext, item.getCrew().get(0).getUserId(),(ArrayList) item.getCrew().get(0).getFuncCodeList(), item.getCrew().get(0).getAvatar(), item.getCrew().get(0).getNickname(),
                            "" + item.getCrew().get(0).getUserType(), 0, "1", ""+item.getId());
                }
            }
        });

    }


    //播放视频
    public void toPlayVideo(String url, final ImageView dfimg, final TXCloudVideoView mTXCloudVideoView, final int playposition, final int postion, final String imgurl) {
        try {
            // Stopping first ends any earlier stream before the player is moved to this row's
            // view; with auto-play on, startPlay begins playback without a separate resume call.
            mVodPlayer.stopPlay(true);
            // Kept so videoDistory can destroy the view the player last drew into.
            this.mTXCloudVideoView = mTXCloudVideoView;
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(url);
        } catch (NumberFormatException e) {
        }
    }

    //监听
    private void VideoListen(final ImageView dfimg, final int playposition, final int postion, LottieAnimationView animation_view_loading) {
        // Each call sets a new listener that captures this row's cover image and loading view, so
        // later events act on the row bound most recently on the play path.
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    case 1:
                    case 2:
                        break;
                    case 2003:  //画面出现后隐藏loading和封面
                        animation_view_loading.setVisibility(View.GONE);
                        if (postion == playposition) {
                            dfimg.setVisibility(View.INVISIBLE);
                        } else {
                            dfimg.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                        }
                        break;
                    case 2004:
                        animation_view_loading.setVisibility(View.GONE);
                        break;
                    case 2005:
                        if (mVodPlayer != null) {
                            bundle.getInt("EVT_PLAY_DURATION");
                            bundle.getInt("EVT_PLAY_PROGRESS");
                        }
                        break;
                    case 2006:  //从头循环播放
                        // Seeking to 0 and resuming restarts the same stream instead of leaving it
                        // stopped at the end.
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    case 2007: //显示loading
                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);
                        break;
                    default:
                        // Any event without its own case pauses playback while
                        // toCanPlayOrNot(false) is in force; nothing here resumes it once playing
                        // is allowed again.
                        if (!isOrNotPlay) {
                            videoPause();
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }


    /**
     * Reloads the loading JSON asset and loops it, so each show starts the animation fresh.
     */
    private void startAnima(LottieAnimationView view) {
        view.setAnimation("json_player_loading.json");
        view.loop(true);
        view.playAnimation();
    }

    //暂停
    public void videoPause() {
        // Does not set videoPauseBoolean, so a later videoResume resumes playback; only a pause
        // made through toCheckVideoPlayOrPasue survives videoResume.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    //不让播放
    public void toCanPlayOrNot(boolean isOrNotPlayb) {
        isOrNotPlay = isOrNotPlayb;
    }

    //销毁
    public void videoDistory() {
        // A paused player is stopped too, so its stream is released with the screen.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        // Only the view last used by toPlayVideo is destroyed; other rows' views are not touched
        // here.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
        }
    }

    //恢复播放
    public void videoResume() {
        // A user pause wins: the player is paused again instead of resumed. Example: after
        // toCheckVideoPlayOrPasue paused it, videoResume keeps it paused until setPositon or
        // another toggle clears the flag.
        if (videoPauseBoolean) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        } else {
            if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
            }
        }
    }

    //总时长
    public float getVideoAllDuration(){
        // Returns 0 when no player exists, otherwise the value the player reports;
        // getVideoCurrentDuration below follows the same rule.
        float allDuration = 0;
        if (mVodPlayer != null) {
            allDuration = mVodPlayer.getDuration();
        }
       return  allDuration;
    }

    //当前播放时长
    public float getVideoCurrentDuration(){
        float currentDuration = 0;
        if (mVodPlayer != null) {
            currentDuration = mVodPlayer.getCurrentPlaybackTime();
        }
        return  currentDuration;
    }

    //开始和暂停
    public void toCheckVideoPlayOrPasue(View v) {
        // Pauses when playing and resumes otherwise; v, when given, is shown while paused and
        // hidden while playing. The resume branch also runs when no video has started yet.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            videoPauseBoolean = true;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            mVodPlayer.resume();
            videoPauseBoolean = false;
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Left empty, so recycling a row neither stops the shared player nor detaches it from its
     * view.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {

    }

    /**
     * Builds the single player with a default config and sound on.
     */
    public void initVideo(){
        //初始化视频
        mVodPlayer = new TXVodPlayer(context);
        //播放配置
        mVodPlayer.setConfig(new TXVodPlayConfig());
        mVodPlayer.setMute(false);
    }

    //跳转分享动画
    public void jumpAnim(Context context, View img) {
        // Loads the scale animation and sets linear timing before starting it on the tapped icon.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }
}
