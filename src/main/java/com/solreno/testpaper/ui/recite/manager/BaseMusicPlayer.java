/*
 * Starts and binds MusicService, then forwards play, pause, seek, speed, timer and playlist
 * commands to it through a static reference shared by every instance. Binding completes
 * asynchronously, so until onServiceConnected stores the service each command does nothing and the
 * queries return 0 or false. A callback set early is kept and handed to the service on connect;
 * closePlayService unbinds, stops the service and clears the shared reference.
 */
package com.solreno.testpaper.ui.recite.manager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solreno.testpaper.ui.recite.listener.MediaPlayCallback;
import com.solreno.testpaper.ui.recite.service.MusicService;

import java.util.List;

/**
 * 基础播放器操作类（封装 Service 绑定与控制）
 */
public class BaseMusicPlayer {
    /**
     * Static, so an instance that never bound can still reach a service bound by another; null
     * before the first connection and after stopBindPlayService.
     */
    public static MusicService musicService;
    private boolean isBound = false;
    protected Context mContext;
    private MediaPlayCallback callback;

    public BaseMusicPlayer(Context context) {
        // The application context outlives the caller's activity, and the same context must be
        // used later to unbind.
        this.mContext = context.getApplicationContext();
        // When the service is already running this instance never binds, so isBound stays false
        // and closePlayService will not stop it.
        if (!isServiceRunning()){
            startPlayerService();
        }
    }

    public void setCallback(MediaPlayCallback callback) {
        this.callback = callback;
        if (musicService != null){
            musicService.setCallback(callback);
        }
    }

    public void setPlaybackSpeed() {
        if (musicService != null){
            musicService.setPlaybackSpeed();
        }
    }
    public void stopAfterDelay(String delay) {
        if (musicService != null){
            musicService.stopAfterDelay(delay);
        }
    }

    public void playTrack(int podcastId){
        if (musicService != null){
            musicService.playTrack(podcastId,true);
        }
    }
    public void setSeekTo(int index,int positionSec){
        if (musicService != null){
            musicService.seekTo(index,positionSec);
        }
    }

    public boolean getMediaPlayerPlay(){
        if (musicService != null){
            return musicService.getMediaPlayerPlay();
        }
        return false;
    }
    public void setMusicServiceList(List<String> audioList,boolean isFirst){
        if (musicService != null){
            musicService.setAudioList(audioList,isFirst);
        }
    }
    /** 绑定Service的连接 */
    private final ServiceConnection serviceConnection = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();
            // Applies a callback set before the connection; it may still be null here.
            musicService.setCallback(callback);
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The static service reference is not cleared here.
            isBound = false;
        }
    };

    /**
     * 启动并绑定播放服务
     */
    protected void startPlayerService() {
        Intent intent = new Intent(mContext, MusicService.class);
        if (isBound){
            mContext.unbindService(serviceConnection);
            isBound = false;
            if (musicService != null) {
                musicService.pauseAudio();
            }
        }
        // Starting before binding keeps the service running after unbind; BIND_AUTO_CREATE creates
        // it if needed, and the connection later delivers the binder.
        mContext.startService(intent);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void play() {
        if (musicService != null) {
            musicService.resumeAudio();
        }
    }

    public void pause() {
        if (musicService != null) {
            musicService.pauseAudio();
        }
    }

    public int getCurrentPosition() {
        return musicService != null ? musicService.getCurrentPosition() : 0;
    }


    public void closePlayService(){
        stopBindPlayService();
    }
    protected void stopBindPlayService(){
        // Only an instance that bound itself tears the service down; clearing the static field
        // turns every instance's commands into no-ops afterwards.
        if (isBound) {
            mContext.unbindService(serviceConnection);
            isBound = false;
            if (musicService != null) {
                musicService.stopSelf();
                musicService = null;
            }
        }
    }

    /**
     * 判断服务时候运行
     */
    private boolean isServiceRunning() {
        ActivityManager manager =  (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager == null)
            return false;
        boolean isRunning = false;

        List<ActivityManager.RunningServiceInfo> info = manager.getRunningServices(Integer.MAX_VALUE);
        if(null == info || info.isEmpty())
            return  false;

        for(int i = 0; i < info.size() ; i++){
            ActivityManager.RunningServiceInfo serviceInfo = info.get(i);
            // Matches by substring of the class name, over up to Integer.MAX_VALUE running
            // services as reported by ActivityManager.
            if(null !=serviceInfo && serviceInfo.service.getClassName().contains(MusicService.class.getName())){
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
