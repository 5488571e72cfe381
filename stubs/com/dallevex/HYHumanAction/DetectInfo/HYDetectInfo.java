// Stand-in for the HY face-detection SDK (not served): a detection result, the faces found.
package com.dallevex.HYHumanAction.DetectInfo;

public class HYDetectInfo {
    public Face[] hFaces = new Face[0];

    public int gethFaceCount() {
        return hFaces.length;
    }

    public static class Face {
        public HYFace106 hFace106Array;
    }
}
