/*
 * Uploads image streams to the "reported-issues" container of an Azure Storage account, creating
 * the container on first use, and can build random lowercase names.
 */
package com.miretia.service;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import java.io.InputStream;
import java.security.SecureRandom;

public class BlobManager {

    public static final String storageConnectionString = "DefaultEndpointsProtocol=https;AccountName=YOUR_ACCOUNT_NAME;AccountKey=YOUR_ACCOUNT_KEY;EndpointSuffix=core.windows.net";

    public static String UploadImage(InputStream stream, int length, String blobImageName) throws Exception {
        // The account, client and container reference are rebuilt from the connection string on
        // every upload.
        CloudBlobContainer container = getImageContainer();
        container.createIfNotExists();

        CloudBlockBlob imageBlob = container.getBlockBlobReference(blobImageName);
        // Sends exactly length bytes from the stream as a block blob under the given name, which
        // is returned unchanged.
        imageBlob.upload(stream, length);

        return blobImageName;
    }

    private static CloudBlobContainer getImageContainer() throws Exception {
        CloudStorageAccount storageAccount = CloudStorageAccount.parse(storageConnectionString);
        CloudBlobClient blobClient = storageAccount.createCloudBlobClient();

        CloudBlobContainer container = blobClient.getContainerReference("reported-issues");
        return container;
    }

    static final String validChars = "abcdefghijklmnopqrstuvwxyz";
    static SecureRandom rnd = new SecureRandom();

    /**
     * Each of the len characters is drawn uniformly from the 26 letters with SecureRandom; a len
     * of 0 gives an empty string.
     */
    static String randomString( int len )
    {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( validChars.charAt( rnd.nextInt(validChars.length()) ) );
        return sb.toString();
    }

}
