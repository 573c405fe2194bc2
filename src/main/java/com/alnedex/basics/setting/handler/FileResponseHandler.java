/*
 * Downloads an HTTP response body into a "<fileName>.download" file in the target directory,
 * appending to any partial data, and renames it to the target name once complete. handleResponse
 * works out the full size and skips the transfer when the target already has it. Otherwise it
 * copies the stream through ProgressFile, whose writes update the shared bytesWritten,
 * progressPercent and speed fields. A ProgressTask reads those fields every 400 ms and posts
 * progress (code 0). The outcome is posted as success (code 4) or failure (code 1). Setting
 * cancelled stops both the copy loop and the timer.
 */
package com.alnedex.basics.setting.handler;

import android.os.Message;

import com.alnedex.basics.setting.download.DownloadListener2;
import com.alnedex.se.exception.FileAlreadyExistException;
import com.alnedex.se.tools.LogTools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Timer;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

public class FileResponseHandler extends ResponseHandler {
    /**
     * A java.util.Timer cannot be scheduled again once cancelled, so this handler reports progress
     * for one transfer only.
     */
    Timer timer = new Timer();
    private String url;
    private File saveDir;
    private File tempFile;
    private RandomAccessFile outputFile;
    private long totalSize;
    private DownloadListener2 listener;
    /**
     * Bytes already held before this transfer; handleResponse replaces the value set through
     * setResumeOffset with the temp file's length when that file exists.
     */
    long resumeOffset;
    /**
     * Volatile because setCancelled may run on another thread while the copy loop and ProgressTask
     * read it.
     */
    volatile boolean cancelled = false;
    private long elapsedMillis;
    private long lastWriteTime;
    double speed;
    /**
     * Percent of totalSize held so far, including resumeOffset; stays 0 when the size is unknown.
     */
    long progressPercent;
    /**
     * Counts only this transfer's writes; handleResponse declares a local of the same name that
     * shadows it.
     */
    long bytesWritten;
    private File targetFile;
    private int taskId;
    private String tag;

    public FileResponseHandler(String url, String fileDir, String fileName, String tag, int id) {
        this.url = url;
        this.saveDir = new File(fileDir);
        this.targetFile = new File(fileDir, fileName);
        // Partial data lives beside the target under a ".download" suffix, and its length is what
        // a later transfer resumes from.
        this.tempFile = new File(fileDir, fileName + ".download");
        this.tag = tag;
        this.taskId = id;
        this.ensureSaveDir();
    }

    private void ensureSaveDir() {
        if (!this.saveDir.exists()) {
            this.saveDir.mkdirs();
        }

    }

    private void startProgressTimer() {
        this.timer.schedule(new ProgressTask(this), 0L, 400L);
    }

    /**
     * Appends the whole stream to the end of the file and returns the bytes copied in this call,
     * or -1 when either argument is null.
     */
    public int writeStreamToFile(InputStream inputStream, RandomAccessFile outputFile) throws IOException {
        if(inputStream == null || outputFile == null){
            return -1;
        }

        byte[] bytes = new byte[8192];
        int read;
        BufferedInputStream bis = new BufferedInputStream(inputStream, 8192);
        LogTools.showLog("FileHttpResponseHandler", "length" + outputFile.length());
        int total = 0;
        try {
            // Seeking to the current length makes the copy append after data kept from an earlier
            // attempt.
            outputFile.seek(outputFile.length());
            long start = -1;
            while(!cancelled && (read = bis.read(bytes, 0, 8192)) != -1) {
                outputFile.write(bytes, 0, read);
                total += read;
                // The first time speed reads 0 the time is stamped. If speed still reads 0 on a
                // chunk more than 30 seconds later, the copy aborts with ConnectTimeoutException,
                // an IOException. Any nonzero speed clears the stamp.
                if(speed == 0){
                    if(start > 0){
                        long cur = System.currentTimeMillis();
                        if(cur - start > 30 * 1000){
                            throw new ConnectTimeoutException("connection time out.");
                        }
                    } else {
                        start = System.currentTimeMillis();
                    }
                } else {
                    start = -1;
                }
            }
        } finally {
            outputFile.close();
            bis.close();
            inputStream.close();
        }
        return total;
    }

    @Override
    public void onSuccessText(int statusCode, String text) {
        super.onSuccessText(statusCode, text);
    }

    public void onSuccess(int statusCode, byte[] responseBody) {
        onData(responseBody);
    }

    @Override
    public void onHeaders(int statusCode, Header[] headers, String responseBody) {
        super.onHeaders(statusCode, headers, responseBody);
    }

    public void onData(byte[] responseBody) {
    }

    public void onText(String responseBody) {
    }

    /**
     * Must be set before handleResponse, since totalSize is computed from it at the start of the
     * transfer.
     */
    public void setResumeOffset(long length) {
        this.resumeOffset = length;
    }

    @Override
    protected void handleMessage(Message msg) {
        Object[] response;

        // Only success messages are unpacked here; the failure (1) and progress (0) messages this
        // class posts go to ResponseHandler's handleMessage.
        switch(msg.what) {
            case 4:
                response = (Object[])((Object[])msg.obj);
                this.dispatchSuccess(((Integer)response[0]).intValue(), (byte[])((byte[])response[1]));
                break;
            default:
                super.handleMessage(msg);
        }

    }

    @Override
    public void sendText(String text) {
        super.sendText(text);
    }

    protected void sendSuccess(int statusCode, byte[] responseBody) {
        this.sendMessage(this.obtainMessage(4, new Object[]{Integer.valueOf(statusCode), responseBody}));
    }

    protected void dispatchSuccess(int statusCode, byte[] responseBody) {
        this.onSuccess(statusCode, responseBody);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    protected void sendProgress(String speedStr, long bytesProgress, int progress) {
        this.sendMessage(this.obtainMessage(0, new Object[]{speedStr, Long.valueOf(bytesProgress), Integer.valueOf(progress)}));
    }

    @Override
    protected void onFailure(Throwable error, byte[] responseBody) {
        // The timer is stopped first so no progress message follows the failure.
        this.timer.cancel();
        this.sendMessage(this.obtainMessage(1, new Object[]{error, responseBody}));
    }

    @Override
    protected void handleResponse(HttpResponse response) {
        // The first write's speed is measured from this moment.
        this.lastWriteTime = System.currentTimeMillis();

        int read;
        int statusCode = 0;
        Throwable error = null;
        long bytesWritten = -1L;
        try {
            statusCode = response.getStatusLine().getStatusCode();
            long contentLength = response.getEntity().getContentLength();
            // Full file size is the remaining body plus the bytes already held, e.g. 600 + 400 =
            // 1000. -1 means the length is unknown.
            totalSize = contentLength == -1 ? -1 : contentLength + resumeOffset;
            LogTools.showLog("FileHttpResponseHandler", "totalSize: " + totalSize);
            // A target whose length equals the full size counts as already downloaded; the
            // exception carries control to the branch that reports success without writing.
            if(this.targetFile.exists() && totalSize == this.targetFile.length()){
                /* 下载文件已存在，不重新下载*/
                LogTools.showLog("FileHttpResponseHandler", "Output file already exists. Skipping download.");
                throw new FileAlreadyExistException("Output file already exists. Skipping download.");
            }

            if(this.tempFile.exists()) {
                LogTools.showLog("FileHttpResponseHandler", "" + response.getEntity().getContentLength());
                // An existing partial file sets the offset to its length; totalSize is not
                // recomputed from this new value.
                this.resumeOffset = this.tempFile.length();
                LogTools.showLog("FileHttpResponseHandler", "File is not complete, download now.");
                LogTools.showLog("FileHttpResponseHandler", "File length:" + this.tempFile.length() + " totalSize:" + this.totalSize);
            }

            /* 针对文件进行写入时位置操作，内部有回调做进度处理*/
            this.outputFile = new FileResponseHandler.ProgressFile(this.tempFile, "rw");

            InputStream in = response.getEntity().getContent();
            startProgressTimer();
            read = this.writeStreamToFile(in, this.outputFile);
            bytesWritten = read;
            // Accepted when the held bytes add up to totalSize, e.g. 600 written plus 400 held
            // equals 1000. It is also accepted when the size is unknown or the copy was cancelled.
            // Otherwise the shortfall is raised as an IOException.
            if(bytesWritten + resumeOffset == totalSize || totalSize == -1 || cancelled) {
                LogTools.showLog("FileHttpResponseHandler", "Download completed successfully.");
            } else {
                throw new IOException("Download incomplete: " + bytesWritten + " != " + totalSize);
            }
        } catch (FileNotFoundException e) {
            error = e;
        } catch (FileAlreadyExistException e){
            error = e;
        } catch (IllegalStateException e){
            error = e;
        } catch (IOException e){
            error = e;
        }

        // bytesWritten stays -1 when an exception came before writeStreamToFile returned. A
        // cancelled transfer also lands here and goes to onFailure even with no error.
        if((bytesWritten == -1 || cancelled || error != null)){
            LogTools.showLogA("进了错误了");
            if(error != null){
                LogTools.showLog("FileHttpResponseHandler", "Download failed." + error.getMessage());
            }
            // The already-complete case is reported with the same success text as a fresh
            // download.
            if(error instanceof FileAlreadyExistException){
                sendSuccess(statusCode, "下载成功！".getBytes());
            } else {
                onFailure(error, null);
            }
        } else {
            // Only a complete, uncancelled, error-free download reaches here, so the temp file
            // takes the target name. With an unknown size progress never reaches 100, so the timer
            // is stopped here.
            if (totalSize == -1) {
                this.timer.cancel();
            }
            tempFile.renameTo(targetFile);
            sendSuccess(statusCode, "下载成功！".getBytes());
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    public String getTag() {
        return tag;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public File getTempFile() {
        return tempFile;
    }

    /**
     * A RandomAccessFile whose writes also update the outer handler's progress fields, so progress
     * follows the bytes written to the temp file.
     */
    private class ProgressFile extends RandomAccessFile {
        private int totalWritten = 0;

        public ProgressFile(File file, String mode) throws FileNotFoundException {
            super(file, mode);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            super.write(buffer, byteOffset, byteCount);
            totalWritten += byteCount;
            FileResponseHandler.this.elapsedMillis = Math.abs(System.currentTimeMillis() - FileResponseHandler.this.lastWriteTime);
            FileResponseHandler.this.lastWriteTime = System.currentTimeMillis();
            FileResponseHandler.this.bytesWritten = totalWritten;
            // e.g. 300 bytes written plus 400 held of a 1000-byte total gives 70; an unknown or
            // zero total gives 0.
            FileResponseHandler.this.progressPercent = FileResponseHandler.this.totalSize > 0 ? (FileResponseHandler.this.bytesWritten + FileResponseHandler.this.resumeOffset) * 100L / FileResponseHandler.this.totalSize : 0;
            // Bytes per millisecond since the previous write, e.g. 8192 bytes after 40 ms gives
            // 204.8, which ProgressTask labels kb/s.
            FileResponseHandler.this.speed = (double)byteCount / (double)FileResponseHandler.this.elapsedMillis;
        }
    }
}
