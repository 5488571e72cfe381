/*
 * Carries one AI video job's progress as a JCE struct. writeTo and readFrom handle the five fields
 * in the same order with indexes 0 to 4, so each field's index must stay the same on both sides.
 */
package com.duowan.lico;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * Progress of an AI video job, pushed with uri 1000 (NotifyURI.AI_PROGRESS). status: 3 queued
 * (queueNumber places ahead), 0 processing (progress 0..100), 1 done (watermarkVideoUrl), 2 failed.
 */
public class AIProgressRsp extends JceStruct {
    public long videoId = 0L;
    public int status = 0;
    public int progress = 0;
    public int queueNumber = 0;
    public String watermarkVideoUrl = "";

    public AIProgressRsp() {
    }

    /**
     * Nothing is checked here; status and progress are stored exactly as given.
     */
    public AIProgressRsp(long videoId, int status, int progress, int queueNumber, String watermarkVideoUrl) {
        this.videoId = videoId;
        this.status = status;
        this.progress = progress;
        this.queueNumber = queueNumber;
        this.watermarkVideoUrl = watermarkVideoUrl;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.a(videoId, 0);
        os.a(status, 1);
        os.a(progress, 2);
        os.a(queueNumber, 3);
        // A null url is left out of the output rather than written.
        if (watermarkVideoUrl != null) {
            os.a(watermarkVideoUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        videoId = is.a(videoId, 0, false);
        status = is.a(status, 1, false);
        progress = is.a(progress, 2, false);
        queueNumber = is.a(queueNumber, 3, false);
        watermarkVideoUrl = is.a(4, false);
    }
}
