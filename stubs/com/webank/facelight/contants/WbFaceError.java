// Stand-in for the face SDK's error bean (outside code, not served): domain and code; the description and
// reason it is given are not kept, as nothing reads them.
package com.webank.facelight.contants;

public class WbFaceError {
    private String domain;
    private String code;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
    }

    public void setReason(String reason) {
    }
}
