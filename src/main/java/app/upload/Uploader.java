/*
 * Uploads a file in two steps: it fetches upload info (target URL, headers, final URL) from the
 * server, then PUTs the file to that URL. upload validates a request on the main thread and runs a
 * SingleUploadTask on a new thread; BatchUploadTask's run uploads a list in order and stops at the
 * first failure. Both share doUpload, which blocks on the worker thread and hands results to
 * onSuccess and onError, whose overrides post notifiers to the main thread through post.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.chat.session.AppServices;
import app.net.adapter.ApiResponse;
import common.util.ApiClient;
import app.text.StringHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 单个上传与批量上传是两个对象
 */
public class Uploader {

    /**
     * Its lifecycle state decides, at the moment a task posts, whether a result reaches the main
     * thread.
     */
    public LifecycleOwner lifecycle;

    public Uploader(@NonNull LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * 请求上传凭证 file Type + tag Type
     */
    public final Call<ApiResponse<UploadedImage>> requestUploadInfo(FileType fileType, MediaType tagType) {
        // Builds the body from the enums' numeric value and code and sends the stored aqsToken as
        // a header; nothing runs until the returned Call is executed or enqueued.
        UploadInfoRequest dto = new UploadInfoRequest();
        dto.fileType = fileType.value;
        dto.mtype = tagType.code;
        String aqsToken = AppServices.getInstance().store.getAqsToken();

        return ApiClient.getClient().create(UploadApi.class).fetchUploadInfo(aqsToken, dto);
    }

    public void upload(UploadRequest request)
    {
        // Checked first because onStart and the early onError below are invoked directly, not
        // posted, so the caller's thread must already be the main one.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            throw new IllegalStateException("Uploader must start in main Thread");
        }

        // Throws IllegalStateException for a null request or a null fileType, tagType, file or
        // mediaType, in that order; callback may be null and is checked before each use.
        checkRequest(request);

        final UploadCallback callback = request.callback;
        if (callback != null)
        {
            callback.onStart();
        }

        // A missing file is reported at once on this thread, skipping the lifecycle check that
        // post applies to worker results.
        if (!request.file.exists())
        {
            if (callback != null)
            {
                callback.onError(UploadError.ERR_SRC_NOT_EXIST, "\u4e0a\u4f20\u7684\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25");
            }
            return;
        }

        // Each call gets its own thread; the handler on the main looper carries that thread's
        // notifiers back.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new SingleUploadTask(handler, lifecycle, request)).start();
    }


    public final void checkRequest(UploadRequest request)
    {
        if (request == null)
        {
            throw new IllegalStateException("must call Uploader# buildRequst");
        }
        if (request.fileType == null)
        {
            throw new IllegalStateException("must call Uploader# buildRequst # setFileType");
        }
        if (request.tagType == null)
        {
            throw new IllegalStateException("must call Uploader# buildRequst # setTagType");
        }
        if (request.file == null)
        {
            throw new IllegalStateException("must call Uploader# buildRequst # setSrcFile");
        }
        if (request.mediaType  == null)
        {
            throw new IllegalStateException("must call Uploader# buildRequst # setMediaType");
        }
    }


    /**
     * internal request representation
     * 1.要上传的文件。 2. 使用的类型（头像、动态、场景..。) 3. 上传成功的回调
     */
    public class UploadRequest
    {
        /**
         * UploadRequest is a non-static inner class, so instances come from an Uploader, e.g.
         * uploader.new UploadRequest(), with fields set directly.
         */
        public FileType fileType;  //Image or Video
        public MediaType tagType;  //Head Or Channel Album ..
        public File file;          //primary File Object
        /**
         * Not the MediaType enum; tagType carries that. This value goes with the file to
         * RequestBody.create to build the PUT body.
         */
        public okhttp3.MediaType mediaType;

        public UploadCallback callback;

        /**
         * Only wraps the path; a missing file surfaces later in upload as ERR_SRC_NOT_EXIST.
         * Returns this for chaining.
         */
        public UploadRequest setFile(String filePath)
        {
            this.file = new File(filePath);
            return this;
        }
    }

    /**
     * internal Uploader helper task , use Thread
     */
    private  abstract class UploadTask implements Runnable
    {
        public Handler handler;
        public LifecycleOwner lifecycle;

        public UploadTask(Handler handler, LifecycleOwner lifecycle)
        {
            this.handler = handler;
            this.lifecycle = lifecycle;
        }

        /**
         * Both are called on the worker thread from doUpload; overrides hand results to the main
         * thread via post.
         */
        public abstract void onSuccess(UploadRequest request, String finalUrl);

        public abstract void onError(UploadRequest request, UploadError error, String msg);

        /**
         * Posts r only while the lifecycle owner is STARTED or RESUMED; in other states the result
         * is dropped and no callback or listener hears of it. The state is read when the worker
         * posts, not when r runs.
         */
        public void post(Runnable r)
        {
            String infoMsg = StringHelpers.newBuilderFrom("Uploader post result,the lifecycle state is :").append(this.lifecycle.getLifecycle().getCurrentState().name()).toString();

            //判断生命周期是否有效
            LifecycleOwner lifecycle = this.lifecycle;
            if (lifecycle != null && lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                handler.post(r);
        }

        /**
         * key 中的 _ 换成 -： authe_test -> authe-test
         */
        public Map<String, String> convertHeaders(Map<String, String> map)
        {
            Map<String, String> headers = new HashMap<>();

            for (Map.Entry<String, String> ele : map.entrySet())
            {
                // Replaces every underscore in a key with a hyphen, e.g. content_md5 becomes
                // content-md5; values are unchanged, and keys that become equal keep one entry.
                String key = ele.getKey().replace('_', '-');
                String tmp= ele.getKey()+":"+ele.getValue();
                headers.put(key, ele.getValue());

            }
            return headers;
        }

        /**
         *
         * @param request 要上传的请求
         */
        public void doUpload(UploadRequest request)
        {
            try
            {
                // Blocking call on the worker thread; an IOException from execute() lands in the
                // catch below as ERR_NET_INTEREPT.
                Response<ApiResponse<UploadedImage>> apiRepsonse = requestUploadInfo(request.fileType, request.tagType).execute(); //1. 获取上传凭证
                if (apiRepsonse.code() != 200)
                {
                    onError(request, UploadError.ERR_GET_UPLOADINFO, "\u670d\u52a1\u5668\u5f02\u5e38,\u4e0a\u4f20\u5931\u8d25");
                    return;
                }

                ApiResponse<UploadedImage> apiBody = apiRepsonse.body();
                if (apiBody == null)
                {
                    onError(request, UploadError.ERR_GET_UPLOADINFO, "\u670d\u52a1\u5668\u5f02\u5e38,\u4e0a\u4f20\u5931\u8d25");
                    return;
                }

                // The body has its own status code; when it is not 200, the server's message is
                // passed on unchanged.
                if (apiBody.getCode() != 200)
                {
                    onError(request, UploadError.ERR_GET_UPLOADINFO, apiBody.message);
                    return;
                }

                UploadedImage uploadInfo = apiBody.getData();
                if (uploadInfo == null)
                {
                    onError(request, UploadError.ERR_GET_UPLOADINFO, "\u670d\u52a1\u5668\u5f02\u5e38,\u4e0a\u4f20\u5931\u8d25");
                    return;
                }
                else
                {
                    Map<String, String> headers = convertHeaders(uploadInfo.headers);
                    Response<Void> resp0 = uploadToOss(headers, uploadInfo.uploadUrl, request.mediaType, request.file).execute();
                    // Only exactly 200 counts, so 201 or 204 become ERR_UPLOAD_TO_SERVER; on
                    // success the callback gets finalUrl, not the uploadUrl used for the PUT.
                    if (resp0.code() == 200)
                    {
                        onSuccess(request, uploadInfo.finalUrl);
                        return;
                    }
                    else
                    {
                        onError(request, UploadError.ERR_UPLOAD_TO_SERVER, "\u4e0a\u4f20\u5230\u670d\u52a1\u5668\u5931\u8d25");
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                // Every exception from either step, runtime ones included, ends here and is
                // reported rather than thrown.
                onError(request, UploadError.ERR_NET_INTEREPT, "\u7f51\u7edc\u5f02\u5e38,\u4e0a\u4f20\u5931\u8d25");
                return;
            }
        }
    }

    class SingleUploadTask extends UploadTask
    {
        public UploadRequest request;

        public SingleUploadTask(Handler handler, LifecycleOwner lifecycle, UploadRequest request)
        {
            super(handler, lifecycle);
            this.request = request;
        }

        @Override
        public void onError(UploadRequest request, UploadError error, String msg)
        {
            // Results are posted only when the request has a callback, and they still pass post's
            // lifecycle check.
            if (request.callback != null)
                post(new ErrorNotifier(this, request, error, msg));
        }

        @Override
        public void run()
        {
            doUpload(request);
        }

        @Override
        public void onSuccess(UploadRequest request, String finalUrl)
        {
            if (request.callback != null)
                post(new SuccessNotifier(this, request, finalUrl));
        }
    }

    /**
     * BatchUploadTask
     */
    public class BatchUploadTask extends UploadTask
    {

        public List<UploadRequest> requests; //要上传的请求
        /**
         * When null, successes are still counted but nothing is posted.
         */
        public UploadListener listener;
        public int finishedCount; //完成上传的任务数
        public boolean cancelled; //取消标志，任何一个上传失败，则整体取消

        public BatchUploadTask(Handler handler, LifecycleOwner lifecycle, List<UploadRequest> requests, UploadListener listener) {
            super(handler, lifecycle);
            this.requests = requests;
            this.listener = listener;
            this.finishedCount = 0;
            this.cancelled = false;
        }

        public UploadListener getListener()
        {
            return this.listener;
        }

        @Override
        public void run() {
            // Uploads in list order, one at a time on this thread; cancelled is checked before
            // each item, so after a failure no later request starts. An empty list does nothing
            // and gets no completion notice, since that is only posted from onSuccess.
            int total = requests.size();
            for (int i = 0; i < total; i ++)
            {
                if (!cancelled)
                {
                    UploadRequest request = requests.get(i);
                    doUpload(request);
                }
                else
                {
                    break;
                }
            }
        }

        @Override
        public void onSuccess(UploadRequest request, String finalUrl) {

            // Example: with three requests, the third success makes finishedCount 3, equal to
            // size, so the completion notice follows that item's success notice on the main
            // thread; if the second fails instead, the loop stops at count 1 and completion never
            // comes.
            finishedCount ++;

            if (listener != null)
                post(new UploadSuccessNotifier(this, request, finalUrl));

            //是否已经完成
            if (finishedCount == requests.size() && listener != null)
                post(new UploadCompleteNotifier(this));
        }

        @Override
        public void onError(UploadRequest request, UploadError error, String msg) {

            // Stops the run loop before its next item; the failure is posted once and no
            // completion follows.
            cancelled = true;
            if (listener != null)
                post(new UploadErrorNotifier(this, request, error, msg));
        }
    }


    /**
     * 把文件 PUT 到上传地址
     */
    public final Call<Void> uploadToOss(Map headers, String uploadUrl, okhttp3.MediaType fileType, File srcFile)
    {
        // RequestBody.create takes the File, so its bytes are read when the PUT executes;
        // mediaType becomes the body's content type. headers go in through @HeaderMap and
        // uploadUrl through @Url.
        RequestBody file0 = RequestBody.create(fileType, srcFile);
        return ApiClient.getClient().create(UploadApi.class).uploadFile(headers, uploadUrl, file0);
    }

}
