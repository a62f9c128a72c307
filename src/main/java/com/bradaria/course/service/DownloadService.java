/*
 * Downloads course files that are queued as intents. enqueueDownload and requestDownload start the
 * service with a serialized index record. onHandleIntent either raises that file's stop flag and
 * saves status 2, or saves status 1 and a target path and submits a DownloadTask to a three-thread
 * pool. Each task resumes from the record's saved end position through HttpDownloader. Its
 * callback writes the body into the file, saves the end position after every chunk and broadcasts
 * progress. A finished copy drops the ".hushuo" suffix, sets status 4 and updates the matching
 * courseware row; errors set status 5.
 */
package com.bradaria.course.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.api.HttpDownloader;
import com.bradaria.core.api.RangeDownloader;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.service.courseService.CourseDownloadService;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.NotificationHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

@Route(path = "/course/downloadservice")
public class DownloadService extends IntentService implements CourseDownloadService {
    /**
     * Stop flags keyed by file name, static so intents and pool threads share them; records with
     * the same file name share one flag.
     */
    private static HashMap<String, Boolean> statusMap = new HashMap();
    /**
     * Running total of bytes read by every task of this service instance; it is only printed.
     */
    int bytesDownloaded = 0;
    /**
     * Up to three downloads copy at once. onHandleIntent returns right after submitting, so the
     * intent queue does not wait for a transfer to finish.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    DownloadIndexManager indexDao = new DownloadIndexManager(this);
    DownloadCoursewareManager courseRecordDao = new DownloadCoursewareManager(this);
    private static final String ACTION_STATUS = "com.sunland.app.service.downloadservice.intent_status_change";
    private static final String INTENT_BUNDLEID = "bundleId";
    private static final String ACTION_PROGRESS = "com.sunland.app.service.downloadservice.intent_progress_change";


    /**
     * Android creates services through a public no-argument constructor; this one names the worker
     * thread.
     */
    public DownloadService(){
        this("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Running and queued downloads still finish; the pool threads end afterwards.
        executor.shutdown();
        super.onDestroy();
    }

    public DownloadService(String name){
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        DownloadIndexEntity record =(DownloadIndexEntity) intent.getSerializableExtra("DownloadIndexEntity");
        // Null records and records already at status 4 are ignored; a null status counts as not 4.
        if(record!=null&&(record.getStatus()==null||record.getStatus()!=4)){
            boolean stop = intent.getBooleanExtra("stop",false);
            if(stop) {
                // The flag is raised before the database write, so a running copy loop sees it
                // after its next read and stops.
                this.putStatus(record.getFileName(), stop);
                record.setStatus(2);
                DownloadIndexEntity storedRecord = indexDao.findByFilePath(record.getFilePath());
                if(storedRecord!=null){
                    storedRecord.setStatus(2);
                    indexDao.updateEntity(storedRecord);
                }
            }
            else{
                // The intent carries a serialized copy, so the stored row is fetched by file path
                // and used from here on; a path with no row does nothing.
                DownloadIndexEntity countRecord = indexDao.findByFilePath(record.getFilePath());
                if(countRecord==null)
                    return;
                countRecord.setStatus(1);
                countRecord.setHasOpen(false);
                if(countRecord.getAddTime()==null){
                    countRecord.setAddTime(System.currentTimeMillis());
                }
                // A missing or empty dir gets a fresh path with the ".hushuo" suffix before the
                // row is saved.
                if(countRecord.getDir()==null||countRecord.getDir().length()<1){
                    countRecord.setDir(buildFilePath(countRecord));
                }
                indexDao.updateEntity(countRecord);
                // Clearing the flag must come before the task starts, or a stop left from an
                // earlier request would end the new copy at its first chunk.
                putStatus(countRecord.getFileName(),false);
                startDownload(countRecord);
            }


        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(DownloadIndexEntity record){
        executor.submit(new DownloadTask(this,record));
    }

    class DownloadTask implements Runnable{

        final DownloadService service;
        final DownloadIndexEntity record;
        DownloadTask(DownloadService service,DownloadIndexEntity record){
            this.service = service;
            this.record = record;
        }
        @Override
        public void run() {
            // A null or 0 end position means start from byte 0. For example, a saved end position
            // of 20480 asks the downloader for data from byte 20480.
            long fromPosition = (record.getEndPos()!=null&&record.getEndPos()!=0)?record.getEndPos():0;
            HttpDownloader.getInstance().download(record.getFilePath(),fromPosition,new DownloadTaskCallback(this));
        }

        class DownloadTaskCallback implements RangeDownloader.StreamCallback<ResponseBody> {

            final DownloadTask task;
            DownloadTaskCallback(DownloadTask task){
                this.task = task;
            }
            @Override
            public void onError(int code) {
                // Only 404 shows the toast and the failure notification. Every code saves status
                // 5, but this path sends no status broadcast.
                if(code == 404){
                    task.service.showCourseIssueToast();
                    task.service.notifyDownloadFailed(task.record.getBundleId(),task.record.getFileName(),task.record.getFilePath());
                }
                task.record.setStatus(5);
                task.service.indexDao.updateEntity(task.record);

            }

            @Override
            public void writeResponseToFile(ResponseBody body) {

                try {
                    task.record.setStatus(3);
                    // The size is taken from the body length only while it is still 0, so a
                    // resumed download keeps the size it stored earlier.
                    if(task.record.getSize()==0) task.record.setSize(body.contentLength());
                    task.service.indexDao.updateEntity(task.record);
                    task.service.sendStatusBroadcast(task.record.getBundleId());
                    try {
                        RandomAccessFile raf = new RandomAccessFile(task.record.getDir(),"rw");
                        try {
                        //文件写入的开始位置.
                        raf.seek((task.record.getEndPos()!=null&&task.record.getEndPos()!=0)?task.record.getEndPos():0);
                        byte[] buffer = new byte[1024*10];
                        int readCount;

                        // The loop ends at end of stream or when the stop flag is set. The flag is
                        // checked after the read, so a chunk read just as a stop arrives is
                        // neither written nor counted and is fetched again on resume.
                        while((readCount = body.byteStream().read(buffer,0,buffer.length))>0&&!task.service.isStopped(task.record.getFileName())){
                            task.service.bytesDownloaded+=readCount;
                            System.out.println(task.service.bytesDownloaded);
                            raf.write(buffer,0,readCount);
                            // The offset grows by each chunk and is saved each time. For example,
                            // 20480 plus a full 10240-byte read gives 30720, which is where a
                            // later run resumes.
                            task.record.setEndPos((task.record.getEndPos()!=null?task.record.getEndPos():0)+readCount);
                            task.service.indexDao.updateEntity(task.record);
                            task.service.sendProgressBroadcast();
                        }
                        // A stopped copy skips this step and keeps its partial file and end
                        // position at status 3.
                        if(task.record.getStatus()==3&&!task.service.isStopped(task.record.getFileName())) {
                            // The rename runs first so that the dir copied into the courseware row
                            // below is the final name.
                            task.service.stripSunlandSuffix(task.record);
                            task.record.setStatus(4);
                            task.service.indexDao.updateEntity(task.record);
                            // The courseware row is expected to exist for the same file path,
                            // since its fields are set without a null check.
                            CourseDownloadEntity courseRecord = task.service.courseRecordDao.getByFilePath(task.record.getFilePath());
                            courseRecord.setStatus(task.record.getStatus());
                            courseRecord.setCreateTime(task.record.getCreateTime());
                            courseRecord.setSize(task.record.getSize());
                            courseRecord.setDir(task.record.getDir());
                            task.service.courseRecordDao.update(courseRecord);
                            task.service.sendStatusBroadcast(task.record.getBundleId());
                        }
                        } finally {
                            // The file is closed on every path, including when an exception leaves
                            // the loop.
                            raf.close();
                        }
                    } catch (FileNotFoundException e) {
                        task.record.setStatus(5);
                        task.service.indexDao.updateEntity(task.record);
                        task.service.sendStatusBroadcast(task.record.getBundleId());
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    task.record.setStatus(5);
                    task.service.indexDao.updateEntity(task.record);
                    task.service.sendStatusBroadcast(task.record.getBundleId());
                    e.printStackTrace();
                } finally {
                    body.close();
                }

            }
        }
    }

    /**
     * The record's dir is changed to the shortened name before the rename call, and nothing
     * happens if the file is not on disk.
     */
    final void stripSunlandSuffix(DownloadIndexEntity record){
        // ".hushuo" is 7 characters, so "a.pdf.hushuo" becomes "a.pdf".
        if(!record.getDir().endsWith(".hushuo")) return;
        File oldFile = new File(record.getDir());
        if(oldFile.exists()){
            record.setDir(record.getDir().substring(0,record.getDir().length()-7));
            oldFile.renameTo(new File(record.getDir()));
            indexDao.updateEntity(record);
        }
    }

    /**
     * Sent once per chunk with no extras, so receivers must reread progress from the database.
     */
    final void sendProgressBroadcast(){
        Intent intent = new Intent();
        intent.setAction(ACTION_PROGRESS);
        sendBroadcast(intent);
    }

    final void showCourseIssueToast() {
        // Posting to the main looper lets the toast show on whatever thread the download callback
        // runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(DownloadService.this,"此课件有问题，技术人员正在火速排查中！");
            }
        });
    }

    public void notifyDownloadFailed(int bundleId, String fileName, String courseUrl) {
        NotificationHelper.showNotification(this,
                UserUtils.getCurrentUserName(this),
                3,
                bundleId,
                "Android下载文件失败",
                "文件下载失败",
                fileName,
                courseUrl,
                1
        );
    }

    /**
     * Unlike the progress broadcast, this one says which bundle changed, under the "bundleId" key.
     */
    private void sendStatusBroadcast(int bundleId){
        Intent intent = new Intent();
        intent.setAction(ACTION_STATUS);
        intent.putExtra(INTENT_BUNDLEID,bundleId);
        sendBroadcast(intent);
    }

    /**
     * Produces storage path + "hushuo/" + name + ".hushuo", for example ".../hushuo/a.pdf.hushuo".
     * mkdir creates only the last folder, so the storage path itself must already exist.
     */
    private String buildFilePath(DownloadIndexEntity record){
        String fileName = record.getFileName();
        //判断缓存相对文件夹是否存在，如果不存在则生成该文件夹
        File fileDir = new File(DensityUtils.getStoragePath()+"hushuo/");
        if(!fileDir.exists()){
            fileDir.mkdir();
        }
        StringBuilder pathName = new StringBuilder()
        .append(DensityUtils.getStoragePath())
                .append("hushuo/")
                .append(fileName)
                .append(".hushuo")
                ;
        return pathName.toString();
    }

    private synchronized void putStatus(String fileName,boolean status){
        statusMap.put(fileName,status);
    }

    /**
     * The name must have been put before this is called, because a null entry cannot unbox to
     * boolean.
     */
    private synchronized boolean isStopped(String fileName){
        return statusMap.get(fileName);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void enqueueDownload(Context context,DownloadIndexEntity record) {
        Intent intent = new Intent();
        intent.setClass(context,DownloadService.class);
        intent.putExtra("DownloadIndexEntity",record);
        context.startService(intent);
    }

    @Override
    public void requestDownload(Context context, DownloadIndexEntity record,boolean stop) {
        Intent intent = new Intent();
        intent.setClass(context,DownloadService.class);
        intent.putExtra("DownloadIndexEntity",record);
        intent.putExtra("stop",stop);
        context.startService(intent);
    }
}
