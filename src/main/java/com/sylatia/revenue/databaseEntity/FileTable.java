/*
 * Plain mutable holder for one file record, filled either by setters after the no-argument
 * constructor or all at once through the five-argument constructor. Every field is a reference
 * type, so each may be null, and a new FileTable() starts with all five null.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * Local file record: where a file lies on the device and where it was uploaded. Field and
 * constructor order follow the column order of FileTableDao.
 */
public class FileTable {

    private Long id;
    private String fileName;
    private String filePath;
    private String fileUrl;
    private String modifyTime;

    public FileTable() {
    }

    /**
     * Arguments are assigned in declaration order: id, fileName, filePath, fileUrl, modifyTime.
     * Callers must pass them in exactly that order, since the four strings can be swapped without
     * a compile error.
     */
    public FileTable(Long id, String fileName, String filePath, String fileUrl, String modifyTime) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
        this.modifyTime = modifyTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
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

    public String getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

}
