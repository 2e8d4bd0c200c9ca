// Stand-in for the AdTiming shell SDK's download worker: fetches a URL into a named file of a directory, on the
// caller's thread; null when the download fails.
package com.aiming.mdt.sdk.shell;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker {
    private static final DownloadWorker instance = new DownloadWorker();

    public static DownloadWorker getInstance() {
        return instance;
    }

    public File download(File dir, String name, String url) {
        File file = new File(dir, name);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                IOUtil.copy(in, out);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            IOUtil.close(conn);
        }
    }
}
