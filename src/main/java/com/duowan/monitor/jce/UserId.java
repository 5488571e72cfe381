/*
 * Carries the reporting user's identity in JCE form. writeTo and readFrom use the same tags, 0 to
 * 3, in the same order.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * Who reports: uid (tag 0), guid (tag 1), token (tag 2), ua (tag 3).
 */
public class UserId extends JceStruct {
    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";
    public String sUA = "";

    public UserId() {
    }

    public UserId(long lUid, String sGuid, String sToken, String sUA) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sUA = sUA;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The uid is a primitive and is always written. Each null string is skipped, so its tag
        // does not appear in the output.
        os.a(lUid, 0);
        if (sGuid != null) {
            os.a(sGuid, 1);
        }
        if (sToken != null) {
            os.a(sToken, 2);
        }
        if (sUA != null) {
            os.a(sUA, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        lUid = is.a(lUid, 0, false);
        sGuid = is.a(1, false);
        sToken = is.a(2, false);
        sUA = is.a(3, false);
    }
}
