// Stand-in for FileDownloader 0.3.x file_download.base.HttpFailReason (not served by the registry); toString() is the message.
package org.wlf.filedownloader.file_download.base;

public class HttpFailReason extends Exception {

    public static final String TYPE_URL_ILLEGAL = HttpFailReason.class.getName() + "_TYPE_URL_ILLEGAL";
    public static final String TYPE_NETWORK_DENIED = HttpFailReason.class.getName() + "_TYPE_NETWORK_DENIED";
    public static final String TYPE_NETWORK_TIMEOUT = HttpFailReason.class.getName() + "_TYPE_NETWORK_TIMEOUT";
    public static final String TYPE_HTTP_FILE_NOT_EXIST = HttpFailReason.class.getName() + "_TYPE_HTTP_FILE_NOT_EXIST";
    public static final String TYPE_BAD_HTTP_RESPONSE_CODE = HttpFailReason.class.getName() + "_TYPE_BAD_HTTP_RESPONSE_CODE";

    private final String url;
    private final String type;

    public HttpFailReason(String url, String detailMessage, String type) {
        super(detailMessage);
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
