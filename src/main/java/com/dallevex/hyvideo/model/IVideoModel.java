package com.dallevex.hyvideo.model;

import java.io.Serializable;

/**
 * One video as HYVideoView shows it. Serializable, so HYFullscreenActivity can take it as an extra.
 */
public interface IVideoModel extends Serializable {
    String getUrl();

    String getCover();

    long getDurationInMs();

    long getId();

    long getUid();
}
