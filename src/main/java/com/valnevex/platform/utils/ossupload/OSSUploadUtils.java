package com.valnevex.platform.utils.ossupload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnevex.platform.MyApplication;

/**
 * Uploads files to Aliyun OSS. The endpoint, bucket and keys are the ones MainFragment copies
 * from getBaseInfo's sysConfig.
 */
public class OSSUploadUtils {
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String endpoint;
    public static String bucket;

    private static OSSUploadUtils instance;
    private OSS oss;

    private OSSUploadUtils() {
    }

    public static synchronized OSSUploadUtils getInstance() {
        if (instance == null) {
            instance = new OSSUploadUtils();
        }
        return instance;
    }

    /**
     * Builds the client from the current endpoint and keys, so values changed by a later
     * getBaseInfo take effect on the next upload.
     */
    public void initOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(MyApplication.application, endpoint, credentialProvider, conf);
    }

    /**
     * Puts the local file under objectKey in the bucket. The callback runs on an OSS worker
     * thread.
     */
    public void uploadFile(String objectKey, String filePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        oss.asyncPutObject(put, callback);
    }
}
