/*
 * Holds the result of asking for a completion certificate: status and message texts, a level and a
 * thumbnail path; level reads 0 when it was never filled.
 */
package com.valnevex.platform.bean.completion_certificate;

/**
 * Answer of createCompletionCertificate; message "Not_Certificate_Standard" below the standard.
 */
public class CertificateJson {
    private String status;
    private String message;
    private int level;
    private String thumbnail_path;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }
}
