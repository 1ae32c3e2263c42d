/*
 * Uploads an image stream as a block blob into the reported-issues container of an Azure storage
 * account and returns the blob's URI. Each upload parses the connection string, builds a fresh
 * client and container reference, then makes sure the container exists before writing.
 */
package com.miretia.utils;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.InputStream;
import java.security.SecureRandom;

public class BlobManager {

    /**
     * This creates the container if it is absent, on every call. Exactly size bytes are uploaded,
     * so size must match the stream's length. It returns the uploaded blob's address.
     */
    public static String UploadImage(InputStream imageStream, int size, String uploadedImageName) throws Exception
    {
        CloudBlobContainer container = getImageContainer();
        container.createIfNotExists();

        CloudBlockBlob imageBlobRef = container.getBlockBlobReference(uploadedImageName);
        imageBlobRef.upload(imageStream, size);

        return imageBlobRef.getUri().toString();
    }

    private static CloudBlobContainer getImageContainer() throws Exception
    {
        // Parsing is repeated for each upload; a malformed connection string throws here, before
        // any network call.
        CloudStorageAccount account = CloudStorageAccount.parse(storageConnectionString);
        CloudBlobClient blobClient = account.createCloudBlobClient();

        return blobClient.getContainerReference("reported-issues");
    }

    /**
     * Read once when the class loads: the miretia.blob_connection system property is used if set,
     * otherwise the built-in string; setting the property later has no effect.
     */
    public static final String storageConnectionString = System.getProperty("miretia.blob_connection",
            "DefaultEndpointsProtocol=https;" +
                    "AccountName=<ACCOUNT_NAME>;" +
                    "AccountKey=<ACCOUNT_KEY>;" +
                    "EndpointSuffix=core.windows.net");

    static final String validChars = "abcdefghijklmnopqrstuvwxyz";
    static SecureRandom rnd = new SecureRandom();

    /**
     * Each character is drawn uniformly from the 26 lowercase letters with SecureRandom; len 6
     * gives 26^6, about 309 million possible strings, and len 0 gives an empty string.
     */
    static String randomString( int len )
    {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( validChars.charAt( rnd.nextInt(validChars.length()) ) );
        return sb.toString();
    }
}
