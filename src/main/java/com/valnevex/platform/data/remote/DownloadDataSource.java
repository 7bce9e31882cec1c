/*
 * Declares a streaming download call and builds a Retrofit service for it whose OkHttp client
 * wraps each network response body. Each read through the wrapped body's source adds to a running
 * total, which is reported with the content length to the listener. Progress therefore advances
 * only as fast as the caller consumes the body.
 */
package com.valnevex.platform.data.remote;

import androidx.annotation.NonNull;

import com.valnevex.platform.utils.downloadUtils.DownloadProgressListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Streams files (the upgrade apk) and reports the bytes read so far to a progress listener.
 */
public interface DownloadDataSource {

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String apkUrl);

    class DownloadCreator {

        /**
         * A relative url resolves against baseUrl, which must end in a slash. Progress is reported
         * as the body is read, with done = true once it is exhausted.
         */
        public static DownloadDataSource newBigVersion(DownloadProgressListener listener, String baseUrl) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    })
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DownloadDataSource.class);
        }
    }

    /**
     * Passes type and length through to the wrapped body and changes only how its bytes are read.
     */
    class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final DownloadProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            // Created once, so repeated source() calls share one stream and one running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the stream and adds nothing: reads of 8192, 8192 and -1
                    // report 8192, 16384, then 16384 with done true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // contentLength is -1 when the server sent no length, and the listener
                        // then receives -1 as the total.
                        listener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
