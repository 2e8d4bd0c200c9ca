/*
 * Asks the media scanner to index one file. setConnection must hand over the connection before it
 * connects, because both callbacks use it. The scan starts once the connection is up, and the
 * connection closes when the scan completes.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans one saved file once its connection is up, then disconnects.
 */
public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String path;
    private MediaScannerConnection connection;

    public MediaScanClient(String path) {
        this.path = path;
    }

    public void setConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
