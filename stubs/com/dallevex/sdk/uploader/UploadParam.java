// Stand-in for the HY uploader SDK (not served): one upload's file id and video id.
package com.dallevex.sdk.uploader;

public class UploadParam {
    private String fid;
    private String vid;

    public String getFid() {
        return fid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
