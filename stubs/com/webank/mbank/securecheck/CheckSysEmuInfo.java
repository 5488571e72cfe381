// Stand-in for the emulator-check SDK's result (outside code, not served): a suspicion score and its explanation.
package com.webank.mbank.securecheck;

public class CheckSysEmuInfo {
    private final int score;
    private final String scoreInfo;

    public CheckSysEmuInfo(int score, String scoreInfo) {
        this.score = score;
        this.scoreInfo = scoreInfo;
    }

    public int getScore() {
        return score;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }
}
