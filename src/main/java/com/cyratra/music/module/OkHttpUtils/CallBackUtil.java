package com.cyratra.music.module.OkHttpUtils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求的回调：onParseResponse 在请求线程里把响应转换成结果，onResponse / onFailure 回到主线程。
 */
public abstract class CallBackUtil<T> {

    static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void onError(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    public void onSuccess(Call call, Response response) {
        final T obj = onParseResponse(call, response);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(obj);
            }
        });
    }

    /** 下载进度（0~1）与总长度，在主线程回调 */
    public void onProgress(float progress, long total) {
    }

    public abstract T onParseResponse(Call call, Response response);

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /** 返回字符串 */
    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(Call call, Response response) {
            try {
                return response.body().string();
            } catch (Exception e) {
                throw new RuntimeException("failure");
            }
        }
    }

    /** 下载文件：保存到 destFileDir/destFileName */
    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String mDestFileDir;
        private final String mdestFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            mDestFileDir = destFileDir;
            mdestFileName = destFileName;
        }

        @Override
        public File onParseResponse(Call call, Response response) {
            File dir = new File(mDestFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, mdestFileName);
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[2048];
                int len;
                long sum = 0;
                final long total = response.body().contentLength();
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    final float progress = total > 0 ? sum * 1.0f / total : 0;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(progress, total);
                        }
                    });
                }
                fos.flush();
                return file;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
