/*
 * Downloads a URL into a file synchronously on the calling thread. Both methods open an
 * HttpURLConnection and compare free space against Content-Length. When the status is below 400
 * they copy the body in 1 KB chunks; otherwise they show a toast. The second method saves into the
 * Pictures folder under external storage, reports percent progress to ShowProgress and then asks
 * the media scanner to index the file. Any exception is only printed.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件工具类
 */
public class DownLoadUtils {

    /**
     * show(0) comes first, change(percent) follows after each chunk, and dismiss is called only
     * once a copy has finished.
     */
    public interface ShowProgress{
        void show(int progress);
        void change(int progress);
        void dismiss();
    }

    /**
     * fileDir and fileName are joined by plain concatenation, so fileDir must end with a
     * separator, e.g. "/a/b/" + "c.apk". mkdir creates only the last folder of fileDir.
     */
    public static void downLoadFile(Context context, String urlStr,String fileDir, String fileName) {
        File file=new File(fileDir);
        if (!file.exists()) {
            file.mkdir();
        }
        File pfile = new File(fileDir + fileName);
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // getInputStream already opens the connection, so the connect() call below has no
            // further effect.
            InputStream in = urlConnection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(pfile);
            byte[] buffer = new byte[1024];
            int len = 0;
            urlConnection.connect();
            //获取下载文件的大小
            int contentLength = urlConnection.getContentLength();
            // The value from SDCardUtils is multiplied by 1024 twice before it is compared with
            // the byte count. A Content-Length of -1, meaning unknown, always passes this check.
            long freeSpace = SDCardUtils.getSDFreeSize() * 1024L * 1024L;
            Log.i("ruin", "剩余内存大小-- " + freeSpace);
            if (freeSpace < contentLength) {
                Toast.makeText(context, "您的内存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any status below 400 counts as success; 4xx and 5xx show a toast and write nothing.
            if (urlConnection.getResponseCode() < 400) {
                // The loop ends when read returns -1 at the end of the stream; writes use len, so
                // a short last chunk is written without the buffer's stale tail.
                while (in != null) {
                    len = in.read(buffer);
                    if (len <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                }

                Log.i("ruin", "文件下载成功");
            } else {
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
            }
            urlConnection.disconnect();
            outputStream.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves into Pictures in the external storage folder under fileName and asks the media
     * scanner to index the file. Errors are only printed.
     */
    public static void downLoadFile(Context context,final String urlStr, final String fileName,final ShowProgress showProgress) {

        if(showProgress!=null){
            showProgress.show(0);
        }

        String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures";
        File file=new File(path);

        if (!file.exists()) {
            file.mkdir();
        }
        // Unlike the other overload, a "/" is inserted here, so fileName is a bare name.
        File pfile = new File(path + "/"+fileName);
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(pfile);
            byte[] buffer = new byte[1024];
            int len = 0;
            urlConnection.connect();
            int currentSize = 0;//当前值

            //获取下载文件的大小
            int contentLength = urlConnection.getContentLength();
            long freeSpace = SDCardUtils.getSDFreeSize() * 1024L * 1024L;
            Log.i("ruin", "剩余内存大小-- " + freeSpace);
            if (freeSpace < contentLength) {
                Toast.makeText(context, "您的内存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            if (urlConnection.getResponseCode() < 400) {
                while (in != null) {
                    len = in.read(buffer);
                    if (len <= 0) {
                        break;
                    }

                    currentSize += len;//获得已有的长度；
                    // The percent is the integer share of Content-Length, e.g. 51200 of 102400
                    // bytes gives 50.
                    int percent = currentSize * 100 / contentLength;//获得已有的百分比
                    if(showProgress!=null){
                        showProgress.change(percent);//更新值
                    }

                    outputStream.write(buffer, 0, len);
                }
                if(showProgress!=null){
                    showProgress.dismiss();
                }

                // The scan broadcast is sent only after a full copy, so the gallery sees the
                // finished file.
                Uri uri = Uri.fromFile(pfile);
                //发送广播通知更新相册目录
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Log.i("ruin", "文件下载成功");
            } else {
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
            }
            urlConnection.disconnect();
            outputStream.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
