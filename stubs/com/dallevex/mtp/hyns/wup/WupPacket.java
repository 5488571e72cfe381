// Stand-in for the NS SDK (outside code, not served): one WUP packet, the servant and function of a call and its
// named JCE values (tars-core's UniAttribute, version 3), laid out as a tars RequestPacket.
package com.dallevex.mtp.hyns.wup;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.rpc.protocol.tup.UniAttribute;

public final class WupPacket {
    public final String servant;
    public final String function;
    public final UniAttribute body = new UniAttribute();

    public WupPacket(String servant, String function) {
        this.servant = servant;
        this.function = function;
        body.useVersion3();
    }

    public byte[] encode() {
        TarsOutputStream os = new TarsOutputStream();
        os.setServerEncoding("UTF-8");
        os.write((short) 3, 1);
        os.write(servant, 5);
        os.write(function, 6);
        os.write(body.encode(), 7);
        return os.toByteArray();
    }

    public static WupPacket decode(byte[] bytes) {
        TarsInputStream is = new TarsInputStream(bytes);
        is.setServerEncoding("UTF-8");
        WupPacket packet = new WupPacket(is.readString(5, true), is.readString(6, true));
        packet.body.decodeVersion3(is.read(new byte[0], 7, true));
        return packet;
    }
}
