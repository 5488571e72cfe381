/*
 * Round-trips protocol structs through the Jce stream classes and through Android parcels. Two
 * helpers turn bytes into a JceInputStream for readFrom and collect writeTo output into bytes. The
 * tests compare decoded structs with the originals by equals, check the defaults taken when
 * optional fields are absent and the failure when a required one is absent, and pass a
 * MaterialInfo through a Parcel.
 */
package com.duowan.lico;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LicoProtocolTest {

    /**
     * Fills the given empty struct in place from the bytes and returns it, so the caller picks the
     * type to decode into.
     */
    private static <T extends JceStruct> T decode(byte[] bytes, T into) {
        JceInputStream in = new JceInputStream();
        in.a(bytes);
        into.readFrom(in);
        return into;
    }

    private static byte[] encode(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        struct.writeTo(out);
        return out.b();
    }

    /**
     * Builds a MaterialInfo that touches each kind of field the round trip must carry: a nested
     * struct, a list holding the same video twice, a default-built audio, a play type and an
     * author, with non-ASCII text among them.
     */
    private static MaterialInfo material(long id, String title) {
        MateriaVideoInfo video = new MateriaVideoInfo("mp4", "720p", 1024, 720, 1280, 15000L,
                "http://127.0.0.1/v/" + id + ".mp4", "http://127.0.0.1/c/" + id + ".jpg", "", "视频", 1, "");
        MaterialInfo info = new MaterialInfo();
        info.id = id;
        info.title = title;
        info.srcVideo = video;
        info.videos = new ArrayList<>(Arrays.asList(video, video));
        info.audios = new ArrayList<>(Arrays.asList(new MateriaAudioInfo()));
        info.playTypeInfo = new PlayTypeInfo();
        info.playTypeInfo.playCode = "dance";
        info.author = new SimpleUser("作者");
        return info;
    }

    @Test
    public void responseWithNestedStructsListsAndMapRoundTrips() {
        MaterialsByCategoryRsp rsp = new MaterialsByCategoryRsp();
        rsp.baseRsp = new BaseRsp();
        rsp.baseRsp.code = 201;
        rsp.baseRsp.message = "成功";
        rsp.materialInfos = new ArrayList<>(Arrays.asList(material(1, "跳舞"), material(2, "second")));

        // equals on the decoded copy compares the whole tree; the two extra checks confirm nested
        // text and list length came through.
        MaterialsByCategoryRsp back = decode(encode(rsp), new MaterialsByCategoryRsp());
        assertEquals(rsp, back);
        assertEquals("作者", back.materialInfos.get(0).author.nickName);
        assertEquals(2, back.materialInfos.get(1).videos.size());

        PostAIVideoMotionReq req = new PostAIVideoMotionReq();
        req.baseReq = new BaseReq();
        req.customs = new ArrayList<>(Arrays.asList(new AIVideoMotionCustomInfo()));
        // A map field and a list of default-built structs also have to survive the round trip.
        req.extraInfo = new HashMap<>();
        req.extraInfo.put("landmark", "1,2;3,4");
        assertEquals(req, decode(encode(req), new PostAIVideoMotionReq()));
    }

    @Test
    public void absentOptionalFieldsTakeDefaultsAndAbsentRequiredFails() {
        // Writes only the value 3 under tag 0, which BaseRsp reads as its version; code is
        // expected to fall back to 200 and message to stay null.
        JceOutputStream versionOnly = new JceOutputStream();
        versionOnly.a(3, 0);
        BaseRsp rsp = decode(versionOnly.b(), new BaseRsp());
        assertEquals(3, rsp.version);
        assertEquals(200, rsp.code);
        assertNull(rsp.message);

        JceOutputStream codeOnly = new JceOutputStream();
        // Value 500 under tag 1 leaves tag 0 absent, and decoding is expected to reject that with
        // a RuntimeException.
        codeOnly.a(500, 1);
        assertThrows(RuntimeException.class, () -> decode(codeOnly.b(), new BaseRsp()));
    }

    @Test
    public void structsTravelThroughParcelsAsJceBytes() {
        MaterialInfo info = material(7, "parcel");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel has to be rewound before reading, or createFromParcel would start after the
        // written data.
        parcel.setDataPosition(0);
        assertEquals(info, MaterialInfo.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        // newArray must return an array of the requested length with every slot null.
        assertArrayEquals(new MateriaVideoInfo[2], MateriaVideoInfo.CREATOR.newArray(2));
    }
}
