/*
 * Downloads one file on a worker thread and reports to a DownloadHandler's Handler with numbered
 * messages: 2 with the length, 3 per written chunk, 6 on cancel, 7 with an error text. run
 * executes the call from OkhttpManager, and on success saveCommonFile streams the body into a
 * fixed zip directory under the given name.
 */
package com.valnevex.platform.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class FileTask implements Runnable{

    private String url;
    private String fileName;
    private Handler handler;
    private boolean isCancel=false;

    /**
     * Each read fills at most this many bytes, so every progress message carries 1 to 8192 bytes.
     */
    private  int BUFFER_SIZE=8192;

    public FileTask(DownloadData downloadData, Handler handler) {
        this.url = downloadData.getUrl();
        this.fileName=downloadData.getFileName();
        this.handler = handler;
    }

    @Override
    public void run() {
        Log.d("TAG", "进入下载的Run方法了: --->");
        try {
            Call call = OkhttpManager.getInstance().initRequest(url);
            Response response = call.execute();
            if (response!=null && response.isSuccessful()){
                saveCommonFile(response);
            }else {
                Utils.close(response);
                // The error text is "HTTP" plus the status, e.g. "HTTP 404"; a null response gives
                // a null text.
                onError(response == null ? null : "HTTP " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    private void saveCommonFile(Response response) {
        InputStream inputStream=null;
        FileOutputStream fos= null;
        try {
            File baseDir = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/");
            File targetFile = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/"+fileName);
            // The canonical target must lie strictly inside the base directory: a name like
            // "../x.zip" resolves outside it and an empty name resolves to the directory itself,
            // and both throw, ending in an error message.
            if (!targetFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            baseDir.mkdirs();
            // Reports the body length before streaming; OkHttp gives -1 when the length is
            // unknown.
            onStart(response.body().contentLength());
            inputStream = response.body().byteStream();
            fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                // The flag is checked after each read, so the chunk read when cancellation is seen
                // is not written, and onCancel here posts message 6 again.
                if (!isCancel){
                    fos.write(buffer, 0, len);
                    onProgress(len);
                }else {
                    onCancel();
                    break;
                }
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }finally {
            Utils.close(inputStream);
            Utils.close(fos);
            Utils.close(response);
        }
    }

    public void onStart(long fileLength) {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putLong("fileLength", fileLength);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    public void onDownloadComplete(String totalLength){
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj= totalLength;
        handler.sendMessage(msg);
    }

    public void onProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    public void onError(String obj){
        Message msg=Message.obtain();
        msg.what=7;
        msg.obj=obj;
        handler.sendMessage(msg);
    }

    /**
     * Can be reached from the Handler's thread through DownloadHandler.cancel; the flag is set
     * before posting so the copy loop stops at its next read.
     */
    public void onCancel(){
        isCancel=true;
        Log.d("TAG", "onCancel: 要取消下载啦--->"+isCancel);
        Message msg=Message.obtain();
        msg.what=6;
        handler.sendMessage(msg);
    }

}
