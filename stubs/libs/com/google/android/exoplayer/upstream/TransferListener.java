// Stand-in for ExoPlayer r1.5.9 upstream.TransferListener (not served by the registry).
package com.google.android.exoplayer.upstream;

public interface TransferListener {

    void onTransferStart();

    void onBytesTransferred(int bytesTransferred);

    void onTransferEnd();
}
