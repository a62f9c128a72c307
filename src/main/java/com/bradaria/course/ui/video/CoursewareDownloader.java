/*
 * Records a courseware download in the local database, then fetches the file with FileDownloader
 * into the coursebox folder and writes the outcome back to that same record. The two save methods
 * each build a CourseDownloadEntity from a different source entity. Each then stores it, makes
 * sure the folder exists and passes the uri and file name to download. download registers
 * callbacks that update that record and notify the DownloadListener. Downloads run asynchronously,
 * so several may be in flight at once, each tied to its own record.
 */
package com.bradaria.course.ui.video;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.entity.CoursewareEntity;
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;
import com.bradaria.core.utils.DensityUtils;

import java.io.File;
import java.io.IOException;

/**
 * Saves a download record first, then downloads the file into "coursebox/" under the storage path.
 * On completion it stores the file path and status 4, on failure status 5, and notifies the listener.
 */
public class CoursewareDownloader {
    private DownloadCoursewareManager dao;
    private FileDownloader downloader;
    /**
     * Each download keeps the entity this field held when it started. A new save replaces it
     * without affecting downloads still running.
     */
    private CourseDownloadEntity currentEntity;
    /**
     * Task from the most recent download call; each call replaces it.
     */
    private DownloadTask downloadTask;
    private DownloadListener listener;

    public CoursewareDownloader(Context context,DownloadListener listener) {
        this.listener=listener;
        dao = new DownloadCoursewareManager(context);
        downloader = FileDownloader.getImpl();
        // The limit of six concurrent network threads is set on the instance getImpl returns, and
        // it is set again every time a downloader is constructed.
        downloader.setMaxNetworkThreadCount(6);
    }

    /**
     * Returns without saving or downloading when the entity, its course name or its note is null.
     * It also returns when a record with the same file path already has a dir set, as the success
     * paths of download set one.
     */
    public void saveMakeUpCourseware(CoursewareMakeUpEntity entity){
        if(entity==null) return;
        if(entity.getCourseName()==null||entity.getNote()==null){
            return;
        }
        // For example, note "a/" and course name "b c.pdf" give the download uri "a/b%20c.pdf";
        // the lookup uses the stored key "a/b c.pdf".
        String courseName=entity.getCourseName().replaceAll(" ","%20");
        String uri=entity.getNote()+entity.getCourseName();
        CourseDownloadEntity downloadEntity=dao.getByFilePath(uri);
        if(downloadEntity!=null&&downloadEntity.getDir()!=null){
            return;
        }
        String title="";
        String note="";
        if(!TextUtils.isEmpty(entity.getTitle())) {
            // A dot after the second character cuts the title there before the suffix is added, so
            // "Unit1.pdf" gives "Unit1" plus the suffix. "a.pdf" or a title with no dot keeps the
            // whole title, and an empty title leaves the bundle name empty.
            int index=entity.getTitle().indexOf(".");
            if(index>1){
                title=entity.getTitle().substring(0,index)+"【精华版】";
            }else{
                title=entity.getTitle()+"【精华版】";
            }
        }

        currentEntity = new CourseDownloadEntity();
        currentEntity.setFileName(entity.getTitle()); //文件名称为从服务器获取的课件名称
        currentEntity.setFilePath((TextUtils.isEmpty(entity.getNote())?"":entity.getNote()) + (TextUtils.isEmpty(entity.getCourseName())?"":entity.getCourseName())); //课件完整地址作为uri唯一key
        // An empty location gives bundle id 0. A non-numeric one makes parseInt throw
        // NumberFormatException after the fields above are set but before anything is saved.
        currentEntity.setBundleId(TextUtils.isEmpty(entity.getLocation())?0:Integer.parseInt(entity.getLocation()));
        currentEntity.setBundleName(title); //课程名称
        currentEntity.setCourseType("courseware");
        dao.saveOrUpdate(currentEntity);//保存下载状态
        // mkdir creates only the last level, so the storage path itself must already exist.
        File file = new File(DensityUtils.getStoragePath() + "coursebox/");
        if (!file.exists()) {
            file.mkdir();
        }
       // The download uses the encoded course name while the record keeps the raw one, and the
       // local file is named after the title, not the bundle name.
       download((!TextUtils.isEmpty(entity.getNote())?entity.getNote():note)+courseName, entity.getTitle(), file);
    }

    /**
     * A null entity throws NullPointerException. There is no duplicate check, so every call saves
     * a record and starts a download, using the end time value as both the stored key and the
     * download uri, and the author name plus ".pdf" as the file name.
     */
    public void saveCourseware(CoursewareEntity entity){
        currentEntity = new CourseDownloadEntity();
        currentEntity.setFileName(entity.getAuthorName()+".pdf");
        currentEntity.setFilePath(entity.getEndTime()); //课件完整地址作为uri唯一key
        currentEntity.setBundleId(entity.getStatus());
        currentEntity.setCourseType(entity.getVideoUrl());
        currentEntity.setBundleName(entity.getRemark());
        currentEntity.setSubjectId(entity.getLessonCount());
        currentEntity.setSubjectName(entity.getResourceId());
        currentEntity.setCourseType("courseware");
        dao.saveOrUpdate(currentEntity);//保存下载状态
        File file = new File(DensityUtils.getStoragePath() + "coursebox/");
        if (!file.exists()) {
            file.mkdir();
        }
        download(currentEntity.getFilePath(), currentEntity.getFileName(), file);
    }

    private void download(String uri, final String name, File file) {
        final File path = new File(file.getPath() + "/" + name);
        final CourseDownloadEntity entity = currentEntity;
        // A name that resolves outside the folder, such as "../x.pdf", stops here silently, and
        // the record saved by the caller stays as it was stored.
        if (!isInsideFolder(file, path)) {
            return;
        }
        // An existing file of the same name is deleted before downloading. If it cannot be
        // deleted, the record is marked done with that path, the listener is told, and no download
        // starts.
        if (path.exists()) {
            boolean ret = path.delete(); //删除同名文件
            if (!ret) {
                currentEntity.setDir(path.toString()); //更新数据
                currentEntity.setStatus(4);
                dao.update(currentEntity);
                if(listener!=null){
                    listener.onDownloadStatusChanged(currentEntity);
                }
                return;
            }
        }
        downloadTask= (DownloadTask) downloader.create(uri);
        downloadTask.setPath(path.getPath()); //设置下载路径
        // Progress callbacks arrive at most 400 times over the whole download.
        downloadTask.setCallbackProgressTimes(400);
        downloadTask.setForceReDownload(true);  //设置强制下载(不管文件是否存在都重新下载)
        // The large-file listener reports byte counts as long, so files over 2 GB keep correct
        // sizes.
        downloadTask.setListener(new FileDownloadLargeFileListener() {

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void pending(BaseDownloadTask task, long first, long sofar) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long sofar, long total) {
                long i = sofar * 100 / total;
                String issfs = "progess1:" + i;
                // The size changes only the in-memory record; it reaches the database with the
                // update in completed or error.
                entity.setSize(total);
            }

            @Override
            protected void paused(BaseDownloadTask task, long sofar, long total) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                entity.setDir(path.toString()); //更新数据
                entity.setStatus(4);
                dao.update(entity);
                if(listener!=null){
                    listener.onDownloadStatusChanged(entity);
                }
            }

            // Failure stores status 5 and notifies the listener.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                String ss = "error : " + e.toString();
                entity.setStatus(5);
                dao.update(entity);
                if(listener!=null){
                    listener.onDownloadStatusChanged(entity);
                }
            }
        });

        downloadTask.start();
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. Appending the
     * separator keeps a sibling such as "coursebox2/a.pdf" from passing as inside "coursebox". The
     * folder itself does not count as inside, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
