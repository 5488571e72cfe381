// Stand-in for the HY VOD player SDK (native, not served): the constants its callers name.
package com.dallevex.sdk.api;

/**
 * Player SDK constants; both info constructors discard their arguments, and two enums are empty.
 */
public class HYConstant {

    public enum PlayerViewType { SurfaceView, TextureView }

    public enum VodPlayState { Start, Ready, Buffering, Playing, Paused, Stop, Ended, Error }

    public enum VodErrorCode { HardwareDecode, CodecException }

    public enum ScaleMode { AspectFit, FillParent, ClipToBounds }

    public enum VodStatisticsKey { }

    public enum SwitchingState { }

    public enum RunEnvType { domesticOfficial, domesticDebug }

    public static class SignalClientInfo {
        public SignalClientInfo(String ua, String appId, RunEnvType env, boolean enable) {
        }
    }

    public static class MonitorReportInfo {
        public MonitorReportInfo(String appId, String statUrl, String configUrl) {
        }
    }
}
