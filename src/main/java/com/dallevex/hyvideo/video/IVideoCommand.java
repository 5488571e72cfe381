/*
 * The command kinds that command views pass to dispatchCommand, sometimes with a null payload.
 */
package com.dallevex.hyvideo.video;

public interface IVideoCommand {

    enum Command{
        commandMiniWindow,
        commandCache,
        commandReport,
        commandSpeed,
        commandPlanClose,
        commandChangeScaleMode,
        commandTransparent,
        commandFontSize,
        commandBarrageRegion,
        commandChangeKBps,
    }

}
