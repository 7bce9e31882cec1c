/*
 * Lets one homework item attach at most one picture and one video: it inflates layout_media and
 * adds one thumbnail view per chosen file to the ll_media_file container. Tapping the add frame
 * opens ImagePicker for a single image or video, and the result comes back through onPhotoChoosed,
 * which writes paths into the item's WorkBean. Videos over 150 MB are rejected and others are
 * compressed with FFmpeg in the background. A static count of running compressions across all
 * instances lets compressionDone message WorkFragment.handler once the last one ends. Delete
 * buttons clear the matching WorkBean field and show the add frame again.
 */
package com.valnevex.platform.ui.arrang_custom_work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.ImagePicker;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.myclass_homework.WorkFragment;
import com.valnevex.platform.utils.BitmapUtil;
import com.valnevex.platform.utils.CornerTransform;
import com.valnevex.platform.utils.FileSizeUtils;
import com.valnevex.platform.utils.GlideLoader;
import com.valnevex.platform.utils.LogUtils;
import com.valnevex.platform.utils.TimeParse;
import com.valnevex.platform.utils.dubbing.FfmpegUtil;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaLayout extends FrameLayout {
    //布局控件

    //进度后的图片
    private ImageView imgPicture;
    //进度后的图片删除
    private ImageView deleteImg;
    //添加图片的的帧布局
    private FrameLayout frameAddImg;
    //选择图片的帧布局
    private FrameLayout framePicture;
    //add图片、视频的容器
    private LinearLayout llMediaFile;
    //选择的视频的帧布局
    private FrameLayout frameVideo;
    //视频的缩略图
    private ImageView imgVideo;
    //视频的缩略图的删除按钮
    private ImageView deleteVideo;
    //视频的时长显示
    private TextView videoTimes;
    //代表调用 媒体库要求返回数据的标志
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    //对返回的选择图片/视频 路径数组集合
    private ArrayList<String> mImagePaths;
    //管理圆角的对象
    private RequestOptions options;
    //当前题目的数据
    private WorkItemView.WorkBean workBean;

    //视频的路径
    private String videoPath;
    //图片的路径
    private String picturePath;

    //视频长度
    private int duration;
    //切割后的路径（图片的路径）
    private String comPressPath;

    private String comPressImagePath;

    public MediaLayout(Context context) {
        this(context,null);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches layout_media's children directly, so the lookups in
        // onFinishInflate find them.
        LayoutInflater.from(context).inflate(R.layout.layout_media,this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Glide options with a 10-pixel corner radius, showing default_teacher_icon when a load
        // fails.
        options = RequestOptions.bitmapTransform((new RoundedCorners(10))).error(R.drawable.default_teacher_icon);
        //找控件
        frameAddImg = findViewById(R.id.frame_add_img);
        llMediaFile = findViewById(R.id.ll_media_file);

        // Before starting the picker, the view four parents up is tagged true, and
        // WorkItemView.onPhotoChoose sets its own tag back to false after handling the result. The
        // picker allows one item from camera, images or videos. The getContext() cast requires
        // this view to live in an Activity, which receives the result under request code 1.
        frameAddImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)(MediaLayout.this.getParent().getParent().getParent().getParent())).setTag(true);
                 //启动自定义的 可添加图片、视频的 imagePicker

                ImagePicker.getInstance()
                        .setTitle("图库")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(1)
                        .setSingleType(false)
                        .setImagePaths(mImagePaths)
                        .setImageLoader(new GlideLoader())
                        .start((Activity) getContext(), REQUEST_SELECT_IMAGES_CODE);


            }
        });

    }

    private RequestOptions requestOptions;
    /**
     * Only the first path is used; a null list or an empty first path returns with nothing changed
     * except the cached workBean. Each branch runs only while the matching WorkBean field is
     * empty, so a new pick replaces nothing until the earlier file is deleted.
     */
    public void onPhotoChoosed(List<String> mImagePaths , WorkItemView workItemView) throws Exception {
        workBean = workItemView.getWorkBean();
        if(mImagePaths == null || TextUtils.isEmpty(mImagePaths.get(0))) {
            return;
        }
        String imagePath = mImagePaths.get(0);

        // A path containing "mp4" is treated as a video. While a compression runs, workBean.video
        // holds the status text, so another video chosen then skips both branches and is ignored.
        if (imagePath.contains("mp4") && TextUtils.isEmpty(workBean.video)){
            generateVideoView(llMediaFile);
            RequestOptions coner = RequestOptions.bitmapTransform(new RoundedCorners(20));
            //加载视频的缩略图
            Glide.with(this).load(imagePath)
                    .apply(coner).thumbnail(0.1f).into(imgVideo);
            // videoPath keeps the original file, which the preview opens and which the bean falls
            // back to if compression is cancelled or fails.
            videoPath = imagePath;

            //视频文件的大小

            double memory = FileSizeUtils.getFileOrFilesSize(imagePath, FileSizeUtils.SIZETYPE_MB);

            Log.d("MediaLayout:","视频大小是："+memory);
            // Over the size limit, the item's video is cleared and the method returns before
            // compression and the duration read. The thumbnail view added above is removed again.
            if(memory>150){
                // generateVideoView appends at the end, so the last child is the thumbnail just
                // added. For example, a 200 MB file is dropped here, while a 150 MB file goes on
                // to compression.
                llMediaFile.removeViewAt(llMediaFile.getChildCount() - 1);
                videoPath = null;
                workBean.video ="";
                Toast.makeText(getContext(), "视频过大，将不为您上传此视频，请及时更换", Toast.LENGTH_LONG).show();
                return;
            }
            LogUtils.e("ffmpeg:"+videoPath);


            // Each run writes a new timestamp-named MP4 into the public Pictures directory, so
            // earlier outputs are not overwritten.
            final String outputVideoPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/VIDEO_" + System.currentTimeMillis() + ".mp4";
            // The flag and the static counter are raised before the command starts, so
            // compressionDone or the delete button can lower them exactly once.
            compressing = true;
            count++;
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(FfmpegUtil.videoCompress(videoPath, outputVideoPath)).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    LogUtils.e("ffmpeg:切割视频成功有声");
                    // workBean.video holds the compressed output path (or the original path when
                    // compression fails) only after this point. While compression runs it holds
                    // the status text set in onProgress.
                    compressionDone(outputVideoPath);

                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    LogUtils.e("ffmpeg:"+progress + "/" + progressTime);
                    workBean.video = "视频正在压缩...";
                }

                @Override
                public void onCancel() {
                    LogUtils.e("ffmpeg:取消");
                    compressionDone(videoPath);
                }

                @Override
                public void onError(String message) {
                    LogUtils.e("ffmpeg:"+message);
                    compressionDone(videoPath);
                }
            });

            //获取视频时长
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(imagePath);
                // prepare() runs synchronously. If it throws, the finally still releases the
                // player, the exception leaves onPhotoChoosed and the duration label stays unset,
                // while the compression started above keeps running.
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
            } finally {
                mediaPlayer.release();
            }
            Log.d("视频长度：",""+duration);
            // getDuration() returns milliseconds, which TimeParse.timeParse turns into the text
            // shown on the thumbnail.
            String durationTime = TimeParse.timeParse(duration);
            videoTimes.setText(durationTime);

        }else if(!imagePath.contains("mp4") && TextUtils.isEmpty(workBean.picture)){
            generatePictureView(llMediaFile);

            RequestOptions coner = RequestOptions.bitmapTransform((new RoundedCorners(20)));
            //加载图片到布局
            Glide.with(this).load(imagePath).apply(coner).into(imgPicture);
            // picturePath keeps the original file for the full-size preview, while the bean gets
            // the path returned by BitmapUtil.getAfterPath.
            picturePath = imagePath;
            String afterCompressPath = BitmapUtil.getAfterPath(imagePath);
            Log.d("图片:","图片路径是："+afterCompressPath);
            if(!TextUtils.isEmpty(afterCompressPath)){
                //压缩后的图片文件大小
                double afterMem = FileSizeUtils.getFileOrFilesSize(afterCompressPath,FileSizeUtils.SIZETYPE_MB);
                workBean.picture = afterCompressPath;
                Log.d("MediaLayout:","压缩后图片大小是："+afterMem);
            }else {
                // A null picture counts as empty in the check above, so a later image pick is
                // accepted again.
                workBean.picture = null;
            }

          }
            // The add frame hides only once both a picture and a video are held; each pick returns
            // one file, so that takes two picks.
            if (!TextUtils.isEmpty(picturePath) && !TextUtils.isEmpty(videoPath)){
                frameAddImg.setVisibility(GONE);
            }
        }

    /**
     * Shared by every MediaLayout: the number of video compressions started and not yet finished,
     * cancelled or deleted.
     */
    public static int count;

    //当前视频是否正在压缩
    private boolean compressing;

    /**
     * Ends one compression by storing the given path in the bean and lowering count. For example,
     * with two items compressing, count goes from 2 to 1 on the first finish, and only the second
     * finish, reaching 0, sends message what 1 to WorkFragment.handler if it exists.
     */
    private void compressionDone(String video) {
        // Guards against a second decrement, such as an onCancel arriving after the delete button
        // has already uncounted and stopped this compression.
        if (!compressing) {
            return;
        }
        compressing = false;
        workBean.video = video;
        count--;
        if(count == 0){
            Message message = new Message();
            message.what=1;
            if (WorkFragment.handler!=null) {
                WorkFragment.handler.sendMessage(message);
            }
        }
    }

    /**打包图片布局的容器
     *
     * @param bag
     */
    private void generatePictureView(LinearLayout bag) {
        // Inflated with attachToRoot false and added by hand, so pictureView can be kept for
        // removal by the delete listener.
        View pictureView = LayoutInflater.from(getContext()).inflate(R.layout.picture_layout, bag, false);
        bag.addView(pictureView);

        imgPicture = pictureView.findViewById(R.id.img_picture);
        deleteImg = pictureView.findViewById(R.id.delete_img);
        framePicture = pictureView.findViewById(R.id.frame_picture);
        framePicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片的大图预览
                Toast.makeText(getContext(), "点击预览图片", Toast.LENGTH_SHORT).show();
                // Opens the full-size viewer with the original picture path under the key
                // picturePath.
                Intent intent = new Intent(getContext(),ShowPictureActivity.class);
                intent.putExtra("picturePath",picturePath);
                v.getContext().startActivity(intent);

            }
        });



        deleteImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing workBean.picture and picturePath lets the next picked image take the
                // picture branch again.
                bag.removeView(pictureView);
                workBean.picture = null;
                picturePath = null;
                if(frameAddImg.getVisibility() == GONE) {
                    frameAddImg.setVisibility(VISIBLE);
                }

            }
        });
    }



    public static int imgCount;
    /**
     * 打包视频布局的容器
     *
     * @param bag
     */
    private void generateVideoView(LinearLayout bag) throws IOException {
        // The child views are assigned to fields, so onPhotoChoosed fills the imgVideo and
        // videoTimes of the view made by this call.
        View videoView = LayoutInflater.from(getContext()).inflate(R.layout.video_layout, bag, false);
        bag.addView(videoView);

        imgVideo = videoView.findViewById(R.id.img_video);
        deleteVideo = videoView.findViewById(R.id.delete_video);
        videoTimes = videoView.findViewById(R.id.video_times);
        frameVideo = videoView.findViewById(R.id.fram_video);
        frameVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频的帧布局设置点击事件
                Toast.makeText(getContext(), "点击播放视频", Toast.LENGTH_SHORT).show();
                // Opens MediaPlayerActivity with the original video path under the key videoPath.
                Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
                intent.putExtra("videoPath",videoPath);
                v.getContext().startActivity(intent);

            }
        });

        deleteVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a compression still running for this video is uncounted and stopped.
                if (compressing){
                    compressing = false;
                    count--;
                    // Because compressing is cleared first, compressionDone ignores any callback
                    // the stopped command still delivers; this path itself sends no message to
                    // WorkFragment.handler.
                    RxFFmpegInvoke.getInstance().exit();
                }
                // The bean's video ends as null, which the video branch of onPhotoChoosed treats
                // as empty, so a new video can be added.
                workBean.video = "";
                bag.removeView(videoView);
                workBean.video = null;
                videoPath = null;
                if (frameAddImg.getVisibility() == GONE){
                    frameAddImg.setVisibility(VISIBLE);
                }
            }
        });

    }

    /**
     * Builds Glide options that round all four corners by 10 dp through CornerTransform and turn
     * off both memory and disk caching, so every load decodes the file again.
     */
    private void imgCorner(){
        CornerTransform transform = new CornerTransform(MyApplication.application, dip2px(MyApplication.application,10));

       //绘制全部圆角
        transform.setExceptCorner(false, false, false, false);
        requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.transform(transform);

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by screen density and truncates after adding 0.2. For example, 10
        // dp at density 3.0 gives 30.2, stored as 30, and at density 2.75 gives 27.7, stored as
        // 27.
        return (int) (dpValue * scale + 0.2f);
    }
}
