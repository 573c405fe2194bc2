/*
 * Downloads the transcode resources into the app's private files directory. A template zip is
 * extracted there and then deleted. A config file has its name saved in the settings preferences
 * so getConfigName, and through it the parser, can find it later. Both downloads name the local
 * file after the last path segment of the URL and report success as a boolean instead of throwing.
 * fileName is set only by downloadConfig, and htmlPath only at construction.
 */
package com.alnedex.transcode.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class TranscodeResourceLoader {
    private Context context = null;
    public String fileName = null;
    private String htmlPath="/detail.html";

    public TranscodeResourceLoader(Context context){
        this.context = context;
        // htmlPath starts as "/detail.html" and becomes that name under the files directory.
        this.setHtmlPath(this.context.getFilesDir().getPath() + htmlPath);
    }

    private void setHtmlPath(String htmlPath){
        this.htmlPath = htmlPath;
    }

    /**
     * Stores the downloaded config's file name so later reads use that file instead of the
     * default; commit writes synchronously before downloadConfig reports success.
     */
    private void saveConfigName(Context context, String configName) {

        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor editor = sp.edit();//获取编辑器

            editor.putString("transcode_config_name", configName);

            editor.commit();
        }
    }

    public String getHtmlPath (){
        return this.htmlPath;
    }

    //删除文件
    void deleteFile(String localPath){
        File file = new File(localPath);
        file.delete();
    }

    //下载文件
    boolean downloadTemplate(Context context, String strURL) {
        // Result stays false for any failure while connecting, reading or writing. The returns in
        // the catch blocks skip extraction, and the finally block still closes the streams and the
        // connection.
        boolean result = false;

        byte[] tmp = new byte[8092];
        HttpURLConnection httpConnection = null;
        URL url = null;
        String fileName;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            url = new URL(strURL);
            httpConnection = (HttpURLConnection)url.openConnection();

            httpConnection.setDoInput(true);
            httpConnection.connect();

            // The local name is the text after the last slash, e.g. ".../pkg/tpl.zip" gives
            // "tpl.zip".
            fileName = strURL.substring(strURL.lastIndexOf("/") + 1);

            bis = new BufferedInputStream(httpConnection.getInputStream());
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            int len;
            while ((len = bis.read(tmp)) != -1) {
                fos.write(tmp, 0, len);
            }

            fos.close();
            bis.close();
            httpConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        } catch(Exception e){
            e.printStackTrace();
            return result;
        } finally {
            closeQuietly(fos);
            closeQuietly(bis);
            if (httpConnection != null) httpConnection.disconnect();
        }

        //解析zip
        result = unzip(context.getFilesDir().getPath(), context.getFilesDir().getPath() + "/" + fileName);

        return result;
    }

    //解压文件
    boolean unzip(String sourceFile, String destinationFile) {
        // The first argument is the folder to extract into and the second is the zip path,
        // whatever their names say. Any IOException, including one from the canonical-path check,
        // stops extraction and returns false, keeping the zip and any entries already written.
        boolean result = false;

        byte[] buf_ = new byte[8092];
        File sourceFile_ = new File(destinationFile); //zip文件
        File destinationFolder = new File(sourceFile);//目标路径

        ZipFile zipFile = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;

        if(!destinationFolder.exists()){
            destinationFolder.mkdir();
        }

        try {
            zipFile = new ZipFile(sourceFile_);
            Enumeration enumeration = zipFile.entries();

            while(enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)enumeration.nextElement();
                if(entry.isDirectory()) continue;//跳过目录

                File temp = new File(sourceFile_, ((ZipEntry)entry).getName());
                // Rebuilds the entry's folder under the destination. With destination "/f", zip
                // "/f/t.zip" and entry "css/a.css": temp is "/f/t.zip/css/a.css", its parent minus
                // the zip path is "/css", so tempPath is "/f/css" and tempName is "/f/css/a.css".
                String tempPath = sourceFile + temp.getParentFile().getPath().toString().substring(destinationFile.length());

                String tempFile = temp.getPath().toString();
                String tempName = tempPath + tempFile.substring(tempFile.lastIndexOf("/"));

                File localFile = new File(tempName);
                // Entries whose canonical target falls outside the destination folder, such as
                // names with ".." segments, are skipped instead of written.
                if(!isInsideFolder(destinationFolder, localFile)) continue;

                File tempPath_ = new File(tempPath);
                if(!tempPath_.exists()){
                    tempPath_.mkdirs();
                }

                // outputStream wraps this stream, so closing outputStream in the inner finally
                // closes it too.
                fileOutputStream = new FileOutputStream(localFile);
                inputStream = new BufferedInputStream(zipFile.getInputStream((ZipEntry)entry), 8192);
                outputStream = new BufferedOutputStream(fileOutputStream, 8192);

                try {
                    int count1_;
                    while((count1_ = inputStream.read(buf_)) != -1) {
                        outputStream.write(buf_, 0, count1_);
                    }

                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing after the streams are closed sends control to the outer catch, so
                    // one failing entry fails the whole archive.
                    throw e;
                } finally {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            result = true;
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if(zipFile != null)
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        if(result) {
            deleteFile(destinationFile);
        }

        return result;
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // A trailing separator is added so that a sibling sharing the prefix fails, e.g. "/f2/x"
        // is not inside "/f". Canonical paths resolve ".." and symbolic links before the
        // comparison.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    //返回配置信息文件名
    public String getConfigName(){
        // Defaults to transcode.xml when nothing was saved; the name is relative to the files
        // directory, as openFileInput in the parser expects.
        String configName = "transcode.xml";

        Context appContext = context.getApplicationContext();//获取全局的application context
        if (appContext != null) {
            SharedPreferences sp = appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
            configName = sp.getString("transcode_config_name", "transcode.xml");

        }
        return configName;
    }


    //下载转码配置文件
    boolean downloadConfig(Context context,String confURL){
        // Returns true only after the whole body was copied and the name saved. fileName is set
        // from the URL before connecting, so it holds the name even when the download fails.
        boolean ret = false;

        FileOutputStream fos = null;
        BufferedInputStream bis = null;

        HttpURLConnection httpConnection = null;
        URL url;

        byte[] tmp = new byte[8096];

        String remoteFileName = confURL.substring(confURL.lastIndexOf("/") + 1);
        this.fileName = remoteFileName;
        try {
            url = new URL(confURL);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();


            // 通过打开的连接读取的输入流
            bis = new BufferedInputStream(httpConnection.getInputStream());

            fos = context.openFileOutput(remoteFileName, Context.MODE_PRIVATE);

            int len;
            while ((len = bis.read(tmp)) != -1) {
                fos.write(tmp, 0, len);
            }
            fos.flush();
            fos.close();
            bis.close();
            httpConnection.disconnect();

            // The name is saved only after the copy completes, so a failed download under a new
            // name leaves the previous name in use.
            saveConfigName(context, remoteFileName);
            ret = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(bis);
            if (httpConnection != null) httpConnection.disconnect();
        }

        return ret;
    }

    /** Closes a stream that may not have been opened; a failure to close is only printed. */
    static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
