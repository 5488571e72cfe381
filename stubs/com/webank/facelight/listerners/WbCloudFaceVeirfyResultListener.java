// Stand-in for the face SDK's result listener type (outside code, not served); its screens, which would call it,
// are not rebuilt.
package com.webank.facelight.listerners;

public interface WbCloudFaceVeirfyResultListener {
}
