/*
 * Combines encoded video and audio samples into one MPEG-4 file on a dedicated HandlerThread.
 * Callers use the static startMuxer/stopMuxer or getInstance, and each public call only posts a
 * message to MuxerHandler, so all MediaMuxer work runs in order on that one thread. The required
 * order is start, then addTrackIndex for video and for audio; the muxer starts once both tracks
 * exist, and only then does addMuxerData write samples. stop finishes the file. Sample wrappers
 * come from the MuxerData pool and go back to it after each write attempt.
 */
package com.valnevex.platform.utils;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.core.util.Pools;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * 混合合成数据处理
 * 1、数据管理@TrackIndex，统一代表音频和视频的相关数据
 * 2、数据初始化，初始化可用，方法：start(String savePath),  启动线程，初始化MediaMuxer
 * 3、数据停止释放，方法：stop（），停止MediaMuxer，释放资源
 * 4、添加轨道数据,方法：addTrackIndex(@TrackIndex int id, MediaFormat mediaFormat)
 * 5、添加混合数据，方法：addMuxerData(MuxerData muxerData)
 * 添加轨道和添加混合数据，使用线程Handler进行
 */

public class MediaMuxerCore {
    /**
     * Shared instance behind the static helpers; once created it is kept, so later starts reuse
     * the same handler thread.
     */
    private static MediaMuxerCore mediaMuxerCore=null;
    /**
     * Creates the shared instance on first use, then only posts a start request; the muxer file is
     * opened later on the handler thread.
     */
    public static void startMuxer(String path){
        LogUtil.d("sent startMuxer");
        if(mediaMuxerCore==null){
            synchronized (MediaMuxerCore.class){
                if(mediaMuxerCore==null){
                    mediaMuxerCore=new MediaMuxerCore();
                }
            }
        }
        mediaMuxerCore.start(path);
    }

    /**
     * Does nothing if no instance was ever created. The instance is not cleared, so a following
     * startMuxer can open a new file.
     */
    public static void stopMuxer(){
        synchronized (MediaMuxerCore.class){
            if(mediaMuxerCore!=null){
                mediaMuxerCore.stop();
                LogUtil.d("sent stopMuxer");
            }
        }
    }

    public static MediaMuxerCore getInstance(){
        if(mediaMuxerCore==null){
            synchronized (MediaMuxerCore.class){
                if(mediaMuxerCore==null){
                    mediaMuxerCore=new MediaMuxerCore();
                }
            }
        }
        return mediaMuxerCore;
    }

    /**
     * 混合处理线程
     */
    private HandlerThread muxerHandlerThread;
    /**
     * 混合处理Handler
     */
    private MuxerHandler muxerHandler;

    /**
     * The looper exists once start() returns, so the handler can be bound to it at once.
     */
    public MediaMuxerCore(){
        muxerHandlerThread=new HandlerThread("MediaMuxerCore,muxerHandlerThread");
        muxerHandlerThread.start();
        muxerHandler=new MuxerHandler(muxerHandlerThread.getLooper());
    }

    /**
     * Serializes callers' message posting. The handler thread itself does not take this lock.
     */
    private final Object syncOp=new Object();
    public void start(String save_path){ synchronized (syncOp){  muxerHandler.start(save_path); }  }
    public void stop(){ synchronized (syncOp) {muxerHandler.stop();}  }
    /**
     * Tracks must be added after start has been processed, because MSG_ADD_TRACK is ignored
     * outside READY.
     */
    public void addTrackIndex(@TrackIndex int index, MediaFormat mediaFormat){ synchronized (syncOp) {muxerHandler.addTrackIndex(index,mediaFormat);} }
    /**
     * Only the ByteBuffer reference travels in the message. The caller must keep the buffer's
     * contents unchanged until the handler thread has written it.
     */
    public void addMuxerData(MuxerData muxerData){ synchronized (syncOp) {muxerHandler.addMuxterData(muxerData);} }

    /**
     * Owns the MediaMuxer and every piece of state below. It is touched only from handleMessage on
     * the muxer thread.
     */
    static class MuxerHandler extends Handler {
        /*-------------------状态-----------*/
        private enum STATE{
            IDLE, READY, RUNNING, STOPPED
        }
        /*-------------------msg.what-----------*/
        private final static int MSG_START = 1;
        private final static int MSG_ADD_TRACK = 2;
        private final static int MSG_START_MUXER = 3;
        private final static int MSG_WRITE = 4;
        private final static int MSG_STOP = 5;

        /*-------------------变量-----------*/
        private int videoTrackIndex = -1;
        /**
         * Muxer-assigned track numbers, looked up per sample from the logical
         * TRACK_VIDEO/TRACK_AUDIO id.
         */
        private int audioTrackIndex = -1;
        /**
         * Both flags must be true before mediaMuxer.start() is called; they are cleared on every
         * MSG_START.
         */
        private boolean isVideoAdd;
        private boolean isAudioAdd;
        private MediaMuxer mediaMuxer;
        /**
         * Starts as null, so the first MSG_START passes the READY/RUNNING guard.
         */
        private STATE state;

        public MuxerHandler(Looper looper){
            super(looper);
        }
        /*添加轨道*/
        public void addTrackIndex(@TrackIndex int index, MediaFormat mediaFormat){
            // Any samples still queued are dropped, because MediaMuxer accepts no samples before
            // start.
            removeMessages(MSG_WRITE);
            sendMessage(obtainMessage(MSG_ADD_TRACK,index,0, mediaFormat));
        }

        /*数据写入*/
        public void addMuxterData(MuxerData data){
            sendMessage(obtainMessage(MSG_WRITE,data));
        }

        /*初始化*/
        public void start(String pathName){
            // Repeated start requests collapse into the latest path, and samples still queued for
            // the previous file are discarded.
            removeMessages(MSG_START);
            removeMessages(MSG_WRITE);
            sendMessage(obtainMessage(MSG_START,pathName));
        }
        /*停止*/
        public void stop(){
            // Samples still waiting in the queue are discarded rather than written, so stop takes
            // effect right after the sample being handled.
            removeMessages(MSG_WRITE);
            sendMessage(obtainMessage(MSG_STOP));
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_START:/*初始化*/
                    LogUtil.d("sent MSG_START");
                    // A second start while a file is open is ignored. Only a fresh handler or
                    // STOPPED state opens a new file.
                    if (state == STATE.READY || state == STATE.RUNNING) {
                        return ;
                    }
                    String pathName = (String) msg.obj;
                    isAudioAdd = isVideoAdd = false;
                    try {
                        // If the file cannot be created, mediaMuxer stays null and the state still
                        // becomes READY. Later add-track messages then return early, so the state
                        // never reaches RUNNING and every write is skipped.
                        mediaMuxer=new MediaMuxer(pathName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaMuxer = null;
                    }
                    state = STATE.READY;
                    LogUtil.d("sent MuxerHandler state ready");
                    break;

                case MSG_ADD_TRACK:/*添加轨道*/
                    LogUtil.d("sent MSG_ADD_TRACK");
                    if(state == STATE.READY){
                        if(mediaMuxer == null){
                            return ;
                        }
                        // arg1 carries the logical track id and obj carries the format, as packed
                        // by addTrackIndex.
                        MediaFormat mediaFormat = (MediaFormat) msg.obj;
                        int c_index = msg.arg1;
                        // If addTrack throws, the track is still marked added with index 0.
                        int trackIndex = 0;
                        try {
                            trackIndex = mediaMuxer.addTrack(mediaFormat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any id other than TRACK_VIDEO is treated as audio, so adding audio twice
                        // and no video never starts the muxer.
                        if(c_index == TRACK_VIDEO){
                            videoTrackIndex = trackIndex;
                            isVideoAdd = true;
                            LogUtil.d("sent 添加视轨完成");
                        } else{
                            audioTrackIndex = trackIndex;
                            isAudioAdd = true;
                            LogUtil.d("sent 添加音轨完成");
                        }
                        // The muxer starts exactly once, on the second distinct track. A later
                        // add-track finds RUNNING and is ignored.
                        if(isVideoAdd && isAudioAdd){
                            mediaMuxer.start();
                            state = STATE.RUNNING;
                            LogUtil.d("sent mediaMuxer start");
                            LogUtil.d("sent MuxerHandler state running");
                        }
                    }
                    break;

                case MSG_WRITE:/*写入数据*/
                    LogUtil.d("sent MuxerHandler MSG_WRITE");
                    // Samples that arrive before both tracks exist are dropped. They are also not
                    // recycled, because this returns before the finally block.
                    if(state != STATE.RUNNING){
                        return;
                    }
                    MuxerData muxerData = (MuxerData) msg.obj;
                    // Example: a sample tagged TRACK_AUDIO (1) goes to audioTrackIndex, whatever
                    // number addTrack returned for it.
                    int realTrack = muxerData.trackIndex == TRACK_VIDEO? videoTrackIndex:audioTrackIndex;
                    try {
                        mediaMuxer.writeSampleData(realTrack,muxerData.byteBuffer,muxerData.bufferInfo);
                        LogUtil.d("sent写入混合数据,buffer.size:"+muxerData.bufferInfo+",track:"+realTrack);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("sent写入混合数据失败!"+e.getMessage());
                    } finally {
                        // Runs even when writeSampleData throws, so each processed sample returns
                        // its wrapper to the pool.
                        muxerData.recycle();
                    }
                    break;
                case MSG_STOP:
                    LogUtil.d("sent MuxerHandler MSG_STOP");
                    if(mediaMuxer != null){
                        /*-----------------停止混合器-------------*/
                        try {
                            mediaMuxer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("sent mediaMuxer.stop() 异常:"+e.getMessage());
                        }
                        /*-----------------释放混合器-------------*/
                        try {
                            // Kept in its own try so that release still runs when stop() throws,
                            // for example after no samples were written.
                            mediaMuxer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("sent mediaMuxer.release() 异常:"+e.toString());
                        }
                    }
                    mediaMuxer = null;
                    // STOPPED lets the next MSG_START pass the guard and open a new file.
                    state = STATE.STOPPED;
                    break;
            }
        }
    }



    /*------------------------------------定义轨道数据变量类型替代枚举------------------------*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackIndex{}
    /**
     * Logical track ids used as arg1 in add-track messages and as MuxerData.trackIndex; they are
     * not the muxer's own track numbers.
     */
    public static final int TRACK_VIDEO = 0;
    public static final int TRACK_AUDIO = 1;

    /*------------------------------------混合数据获取和回收变量类型------------------------*/
    /**
     * 混合数据获取和回收
     */
    public static class MuxerData{
        /*-----------------轨道---------------*/
        @TrackIndex
        int trackIndex;
        /*-----------------数据-------------*/
        ByteBuffer byteBuffer;
        /*----------------混合信息-----------*/
        MediaCodec.BufferInfo bufferInfo;
        /*----------------- MuxerData.obtain()----*/
        private static final Pools.SynchronizedPool<MuxerData> sPool=new Pools.SynchronizedPool<MuxerData>(10);
        /**
         * A pooled instance keeps the track, buffer and info from its last use until set() is
         * called.
         */
        public static MuxerData obtain(){
            MuxerData data=sPool.acquire();
            return data==null?new MuxerData():data;
        }

        /**
         * Reuses a pooled instance when one is free and otherwise allocates one; either path ends
         * in set().
         */
        public static MuxerData obtain(@TrackIndex int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo){
            MuxerData data=sPool.acquire();
            if(data==null){
                data=new MuxerData(trackIndex,byteBuffer,bufferInfo);
            }else{
                data.set(trackIndex,byteBuffer,bufferInfo);
            }
            return data;
        }

        public MuxerData(){

        }
        /**
         * The buffer is kept by reference, while the BufferInfo values are copied into this
         * object's own instance. A reused wrapper therefore holds no link to the caller's
         * BufferInfo.
         */
        public void set(@TrackIndex int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo){
            this.trackIndex=trackIndex;
            this.byteBuffer=byteBuffer;
            if(this.bufferInfo==null){
                this.bufferInfo=new MediaCodec.BufferInfo();
            }
            this.bufferInfo.set(bufferInfo.offset,bufferInfo.size,bufferInfo.presentationTimeUs,bufferInfo.flags);
        }
        public MuxerData(@TrackIndex int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo){
            set(trackIndex, byteBuffer, bufferInfo);
        }


        /**
         * Hands this wrapper back for reuse; the pool keeps at most 10 idle wrappers.
         */
        public void recycle(){
            sPool.release(this);
        }
    }
}
