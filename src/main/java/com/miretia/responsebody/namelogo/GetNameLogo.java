package com.miretia.responsebody.namelogo;

/**
 * Body type of RestService.qrInstituteLogoName, which nothing calls; no field is read.
 */
public class GetNameLogo {
}
