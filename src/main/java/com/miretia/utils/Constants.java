/*
 * Cognito identity pool and storage bucket settings; the pool and the bucket share one region
 * value.
 */
package com.miretia.utils;

public class Constants {

    public static final String COGNITO_POOL_ID = "<COGNITO_POOL_ID>";
    public static final String COGNITO_POOL_REGION = "ap-southeast-1";
    public static final String BUCKET_NAME = "media-bucket/r";
    public static final String BUCKET_REGION ="ap-southeast-1";
}
