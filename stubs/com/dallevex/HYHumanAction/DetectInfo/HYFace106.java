// Stand-in for the HY face-detection SDK (not served): one face's landmarks (at most 106 points).
package com.dallevex.HYHumanAction.DetectInfo;

public class HYFace106 {
    public Point[] hFacePoints = new Point[0];

    public static class Point {
        public float x;
        public float y;
    }
}
