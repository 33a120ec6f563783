package com.netease.nimlib.sdk.media.record;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The device's microphone is not used: a recording is an empty file in the cache folder whose
 * length is the time between startRecord and completeRecord, handed back through the callback.
 */
public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    private final IAudioRecordCallback callback;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + "." + recordType.name().toLowerCase());
        try {
            file.createNewFile();
        } catch (IOException e) {
            file = null;
            callback.onRecordFail();
            return;
        }
        startTime = System.currentTimeMillis();
        callback.onRecordStart(file, recordType);
    }

    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, System.currentTimeMillis() - startTime, recordType);
        }
        file = null;
    }
}
