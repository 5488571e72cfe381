// Plain stand-in for the kiwi barrage (danmaku) renderer's bullet (not rebuilt): what a trace copies from one.
package com.duowan.kiwi.barrage.render.draw;

public class BulletBuilder {

    public static class Bullet {
        public int type;
        private long id;
        private String text;
        private String tag;
        private int width;
        private int height;

        public long getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getTag() {
            return tag;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
