/*
 * Appends text lines to a file in the app's external files directory on an IO thread.
 * LogUtils.saveLocal creates instances, and the file name is fixed at construction. Each
 * writeContent call looks up the application through ModuleService and deletes the file once it
 * exceeds 256 MiB. It then appends the message plus a newline, so the file starts again from empty
 * instead of rotating.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;

import java.io.File;

/**
 * 写log 到文件的工具类
 */
public class WriteLogger {

    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");
    /**
     * 2^28 = 256L*1024L*1024L
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256L * 1024L * 1024L;
    private final String mFileName;

    /**
     * A null or empty name falls back to a fixed default file name.
     */
    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = fileName;
        }
    }

    /**
     * 异步在后台写入指定字符串到日志文件中
     */
    public void writeContent(String msg) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                // Without an application context there is no directory to resolve, so the message
                // is dropped.
                if (context == null) {
                    return null;
                }
                File dir = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                // The size is checked before appending, so the file can pass the limit by one
                // message. At 256 MiB plus 1 byte it is deleted, and the next append starts a new
                // file.
                long size = FileUtil.getFileSize(dir);
                if (dir.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(dir.getPath());
                }
                // The true argument selects append mode, so earlier lines are kept.
                FileIOUtils.writeFileFromString(dir, msg + "\n", true);
                return null;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }
}
