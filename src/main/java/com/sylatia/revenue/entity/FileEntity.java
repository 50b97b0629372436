/*
 * Describes a file by name, local path and URL, and can carry the FileRelationships record that
 * links it to another entity. It holds data only, with no parsing or lookup.
 */
package com.sylatia.revenue.entity;

import base.BaseEntity;

public class FileEntity extends BaseEntity {

    private String fileName; // 文件 Name

    private String filePath; // 文件 Path
    private String fileUrl; // 文件 Url

    /**
     * FileRelationships also holds a FileEntity, so the two can point at each other. These setters
     * do not keep both sides in step.
     */
    private FileRelationships fileRelationships;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public FileRelationships getFileRelationships() {
        return this.fileRelationships;
    }

    public void setFileRelationships(FileRelationships relationships) {
        this.fileRelationships = relationships;
    }
}
