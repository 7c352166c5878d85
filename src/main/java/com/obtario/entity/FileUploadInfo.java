package com.obtario.entity;

/**
 * One uploaded file: key is the form field it was sent as, id the server's image id.
 */
public class FileUploadInfo {
    /**
     * To find which image id belongs to which upload, match key against the form field name that
     * was sent.
     */
    private String key;
    private String id;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }
}
