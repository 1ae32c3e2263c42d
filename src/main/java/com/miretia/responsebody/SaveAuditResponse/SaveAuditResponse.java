/*
 * Declares no fields or methods, so an instance carries no response data.
 */
package com.miretia.responsebody.SaveAuditResponse;

public class SaveAuditResponse {


}
