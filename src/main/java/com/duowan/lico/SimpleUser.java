/*
 * Holds a material author's nick name as a one-field JCE struct. Equality, hash, serialization and
 * display all use only nickName, so two instances with the same nick name are equal.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * The author of a material: the nick name at index 0.
 */
public class SimpleUser extends JceStruct {
    public String nickName = "";

    public SimpleUser() {
    }

    public SimpleUser(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        return obj instanceof SimpleUser && JceUtil.a(nickName, ((SimpleUser) obj).nickName);
    }

    @Override
    public int hashCode() {
        return JceUtil.a(nickName);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // With a null nickName, nothing is written.
        if (nickName != null) {
            os.a(nickName, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        nickName = is.a(0, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).a(nickName, "nickName");
    }
}
