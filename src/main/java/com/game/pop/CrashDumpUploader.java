/*
 * Sends each file in the crash dump folder under the app's files directory to UMGameAgent as an
 * error report, with the file's bytes as the text, and deletes each file once it has been
 * reported.
 */
package com.game.pop;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CrashDumpUploader {

    // 引擎的native崩溃处理在files目录下存放dump文件的目录
    public static final String DUMP_DIR = "crash_dumps";

    private static final CrashDumpUploader instance = new CrashDumpUploader();

    public static CrashDumpUploader getInstance() {
        return instance;
    }

    public void checkAndUpload(Context context) {
        // listFiles returns null when the folder does not exist, so a start with no dumps ends
        // here.
        File[] dumps = new File(context.getFilesDir(), DUMP_DIR).listFiles();
        if (dumps == null) {
            return;
        }
        for (File dump : dumps) {
            try {
                UMGameAgent.reportError(context, new String(Files.readAllBytes(dump.toPath())));
                dump.delete(); // 已上报的dump不再上报
            } catch (IOException e) {
                // A dump that cannot be read is left in place and tried again on the next call.
                e.printStackTrace();
            }
        }
    }
}
