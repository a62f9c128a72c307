/*
 * Shows the download of one chat file. On create it builds a download record from the injected
 * chat message and saves it, plus a matching course-download record, through
 * ChatFileDownloadPresenter. It then shows a zero-progress state and asks the presenter to start
 * the download. Status updates arrive through updateDownloadStatus, which stores the latest record
 * and redraws the text, progress bar and status icon. onClick reads that stored status to pause or
 * resume, retry, or open the finished file, with a throttle against repeated taps.
 */
package com.bradaria.message.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.greendao.dao.ChatMessageToUserEntity;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.ui.ClickThrottle;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.R;

import java.math.BigDecimal;

@Route(path = "/message/ChatFileDownloadActivity")
public class ChatFileDownloadActivity extends BaseActivity implements View.OnClickListener {

    ImageView fileTypeImg;
    TextView fileNameTv;
    TextView fileDownload;
    ProgressBar fileDownProgress;
    ImageView fileDownStatusImg;
    TextView fileLocTips;

    /**
     * Filled from the "chatMsgEntity" Intent extra; when null, initDownloadTask returns before
     * creating or saving anything.
     */
    @Autowired
    ChatMessageToUserEntity chatMessage;

    private ChatFileDownloadPresenter downloadManager;

    /**
     * Latest record passed to updateDownloadStatus; null until the first update with a non-null
     * status, and onClick ignores every tap while it is null.
     */
    private DownloadIndexEntity fileDownloadEntity;

    private ClickThrottle clickFilter;

    /**
     * Maps a file name's ending to an icon by case-sensitive suffix match, checked in order;
     * "Report.PDF", a name with an unlisted ending, or an empty or null name all get the generic
     * file icon.
     */
    public static int getFileIconRes(String fileName) {
        if (TextUtils.isEmpty(fileName)) return R.drawable.iv_group_file_file;
        if (fileName.endsWith("pdf")) {
            return R.drawable.iv_group_file_pdf;
        } else if (fileName.endsWith("ppt")) {
            return R.drawable.iv_group_file_ppt;
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            return R.drawable.iv_group_file_word;
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            return R.drawable.iv_group_file_excel;
        } else if (fileName.endsWith("zip")) {
            return R.drawable.iv_group_file_zip;
        } else if (fileName.endsWith("rar")) {
            return R.drawable.iv_group_file_rar;
        } else if (fileName.endsWith("txt")) {
            return R.drawable.iv_group_file_txt;
        } else if (fileName.endsWith("mp3")) {
            return R.drawable.iv_group_file_mp3;
        } else if (fileName.endsWith("mp4")) {
            return R.drawable.iv_group_file_mp4;
        } else if (fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("jpeg")
                || fileName.endsWith("gif") || fileName.endsWith("bmp")) {
            return R.drawable.iv_group_file_pic;
        }
        return R.drawable.iv_group_file_file;
    }

    /**
     * Suffix test like getFileIconRes but with a wider list, including "pptx" and "wmv", which
     * have no specific icon there; there is no dot check, so "notes_pdf" counts as supported.
     */
    public static boolean isSupportedFile(String fileName) {
        boolean flag = false;

        if (TextUtils.isEmpty(fileName)) return false;

        if (fileName.endsWith("doc") || fileName.endsWith("docx")
                || fileName.endsWith("xls") || fileName.endsWith("xlsx")
                || fileName.endsWith("ppt") || fileName.endsWith("pptx")
                || fileName.endsWith("pdf") || fileName.endsWith("txt") || fileName.endsWith("mp3")
                || fileName.endsWith("mp4") || fileName.endsWith("zip") || fileName.endsWith("rar")
                || fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("jpeg")
                || fileName.endsWith("gif") || fileName.endsWith("bmp") || fileName.endsWith("wmv")) {
            flag = true;
        }
        return flag;
    }

    /**
     * Needs downloadManager and the bound views, so onCreate calls it after both are ready;
     * returns with no effect when the message or its URL is missing.
     */
    private void initDownloadTask() {
        if (chatMessage == null) return;

        String filePath = chatMessage.getFileUrl();

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Takes the text between the last "/" and the last ".". For example, ".../abc123.pdf"
        // gives "abc123". Without a "." after the last "/", the rest of the URL is taken.
        int nameStart = filePath.lastIndexOf("/") + 1;
        int nameEnd = filePath.lastIndexOf(".");
        if (nameEnd < nameStart) nameEnd = filePath.length();
        String uniFileName = filePath.substring(nameStart, nameEnd);

        // Example: URL ".../abc123.pdf" with name "Report.pdf" gives the stored file name
        // "chatfile_abc123#Report.pdf", with the message ID as bundle ID.
        DownloadIndexEntity downloadEntity = new DownloadIndexEntity();

        downloadEntity.setCreateTime(TimeUtils.formatTime(System.currentTimeMillis()));
        downloadEntity.setBundleId(chatMessage.getMessageId());
        downloadEntity.setBundleName(chatMessage.getFileName());
        downloadEntity.setFileName("chatfile_" + uniFileName + "#" + chatMessage.getFileName());
        downloadEntity.setFilePath(chatMessage.getFileUrl());
        downloadEntity.setSize(Long.valueOf(chatMessage.getFileSize()));

        // The task record is saved first, and the course-download entry then copies its name, path
        // and bundle fields, so both describe the same file.
        downloadManager.saveTask(downloadEntity);

        CourseDownloadEntity acceMsgEntity = new CourseDownloadEntity();
        acceMsgEntity.setFileName(downloadEntity.getFileName());
        acceMsgEntity.setFilePath(downloadEntity.getFilePath());
        acceMsgEntity.setBundleId(downloadEntity.getBundleId());
        acceMsgEntity.setBundleName(downloadEntity.getBundleName());
        acceMsgEntity.setCourseType("courseware");
        acceMsgEntity.setSubjectName("群文件");
        acceMsgEntity.setSubjectId(Integer.valueOf(10000));

        downloadManager.saveMessage(acceMsgEntity);

        // Shows a zero-progress downloading line and the file's icon before the download is
        // requested; later states are drawn only by updateDownloadStatus.
        fileDownload.setText("正在下载...(" + DensityUtils.formatFileSize(0L) + "/" + DensityUtils.formatFileSize(Long.valueOf(chatMessage.getFileSize())) + ")");
        fileNameTv.setText(chatMessage.getFileName());
        fileDownProgress.setProgress(0);
        fileTypeImg.setBackgroundResource(getFileIconRes(chatMessage.getFileName()));

        downloadManager.requestDownload(downloadEntity);
    }

    private void setClickListeners() {
        fileDownStatusImg.setOnClickListener(this);
        fileDownload.setOnClickListener(this);
        fileTypeImg.setOnClickListener(this);
        fileNameTv.setOnClickListener(this);
    }

    private void initActionBar() {
        ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText("文件下载");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout is set and views bound before initDownloadTask writes to them; the throttle and
        // listeners are set last, and taps still do nothing until a status update stores
        // fileDownloadEntity.
        setContentView(R.layout.activity_chat_file_download);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initActionBar();

        downloadManager = new ChatFileDownloadPresenter(this);

        initDownloadTask();

        clickFilter = new ClickThrottle(2000);

        setClickListeners();
    }

    /**
     * Divides through BigDecimals built from the doubles' string forms, rounds half up to scale
     * digits, then multiplies by 100 and truncates to int. For example, 1024 of 3072 at scale 4
     * gives 0.3333, so 33, and 512 of 2048 gives 25. A negative scale or a zero total is caught
     * here and yields 0.
     */
    public int computeProgressPercent(double downloadSize, double fileTotalSize, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }

            if (fileTotalSize == 0) {
                throw new IllegalArgumentException("The divisor cant be zero");
            }

            BigDecimal b1 = new BigDecimal(Double.toString(downloadSize));
            BigDecimal b2 = new BigDecimal(Double.toString(fileTotalSize));

            double res = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

            String msg = "res:" + res;

            return (int) (res * 100);
        } catch (IllegalArgumentException ex) {

            ex.printStackTrace();
        }
        return 0;
    }

    // Status codes: 1 waiting, 2 paused, 3 downloading, 4 finished, 5 failed
    private int getStatusIconRes(int status) {
        // Any status outside 1 to 5 keeps this resume icon; paused and failed share it too.
        int iconRes = R.drawable.chat_file_down_resume;
        switch (status) {
            case 4:
                iconRes = R.drawable.down_loading_done_old;
                break;
            case 3:
                iconRes = R.drawable.chat_file_down_pause;
                break;
            case 2:
                iconRes = R.drawable.chat_file_down_resume;
                break;
            case 5:
                iconRes = R.drawable.chat_file_down_resume;
                break;
            case 1:
                iconRes = R.drawable.chat_file_down_wait;
                break;
            default:
        }
        return iconRes;
    }

    public void updateDownloadStatus(DownloadIndexEntity downloadEntity) {

        // A null record or status is ignored without replacing the stored record, so taps keep
        // acting on the last valid state.
        if (downloadEntity == null || downloadEntity.getStatus() == null) {
            return;
        }

        this.fileDownloadEntity = downloadEntity;

        // Status 4 shows the full size, a full bar and the location tip; 2 and 5 get their own
        // wording, and every other value, waiting included, uses the downloading wording with
        // endPos over size as progress.
        if (downloadEntity.getStatus() == 4) {
            fileDownload.setText("下载完成 " + DensityUtils.formatFileSize(downloadEntity.getSize()));
            fileDownProgress.setProgress(100);
            fileLocTips.setVisibility(View.VISIBLE);
        } else if (downloadEntity.getStatus() == 2) {
            fileDownload.setText("已暂停下载(" + DensityUtils.formatFileSize(downloadEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(downloadEntity.getSize()) + ")");
            fileDownProgress.setProgress(computeProgressPercent(downloadEntity.getEndPos(), downloadEntity.getSize(), 4));
        } else if (downloadEntity.getStatus() == 5) {
            fileDownload.setText("下载出错了...(" + DensityUtils.formatFileSize(downloadEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(downloadEntity.getSize()) + ")");
            fileDownProgress.setProgress(computeProgressPercent(downloadEntity.getEndPos(), downloadEntity.getSize(), 4));
        } else {
            fileDownload.setText("正在下载...(" + DensityUtils.formatFileSize(downloadEntity.getEndPos()) + "/" + DensityUtils.formatFileSize(downloadEntity.getSize()) + ")");
            fileDownProgress.setProgress(computeProgressPercent(downloadEntity.getEndPos(), downloadEntity.getSize(), 4));
        }

        // The icon comes from the same status just drawn, so text and icon agree.
        fileDownStatusImg.setBackgroundResource(getStatusIconRes(downloadEntity.getStatus()));
    }

    @Override
    public void onClick(View v) {
        // Taps before any status update do nothing; the throttle is checked only after this, so
        // such taps never reach it.
        if (fileDownloadEntity == null || fileDownloadEntity.getStatus() == null) {
            return;
        }

        if (clickFilter != null && clickFilter.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.file_down_status_img) {
            // Downloading and paused tasks both toggle through the same call
            if (fileDownloadEntity.getStatus() == 3) {
                downloadManager.resumeDownload(fileDownloadEntity);
                // The icon is flipped locally right away; the next updateDownloadStatus redraws it
                // from the status it carries.
                fileDownStatusImg.setBackgroundResource(R.drawable.chat_file_down_resume);
            } else if (fileDownloadEntity.getStatus() == 2) {
                downloadManager.resumeDownload(fileDownloadEntity);
                fileDownStatusImg.setBackgroundResource(R.drawable.chat_file_down_pause);
            } else if (fileDownloadEntity.getStatus() == 4) {
                downloadManager.openFile(fileDownloadEntity);
            } else if (fileDownloadEntity.getStatus() == 5) {
                // A failed download is retried only when a network connection is reported,
                // otherwise a toast asks the user to check it; status 1 matches no branch and does
                // nothing.
                if (DensityUtils.isNetworkConnected(this)) {
                    downloadManager.resumeDownload(fileDownloadEntity);
                } else {
                    ToastUtils.showToast(this, "下载出错了，请检查网络连接！");
                }
            }
        } else if (v.getId() == R.id.file_type_img) {
            // The icon and the name open the file only once the download has finished.
            if (fileDownloadEntity.getStatus() == 4) {
                downloadManager.openFile(fileDownloadEntity);
            }
        } else if (v.getId() == R.id.file_name) {
            if (fileDownloadEntity.getStatus() == 4) {
                downloadManager.openFile(fileDownloadEntity);
            }
        }
    }
}
