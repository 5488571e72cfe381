/*
 * Holds one row of the AICONTEXT_BEAN table as AIContextBeanDao reads and writes it: a nullable
 * id, a video id, several strings and two int counters. The DAO moves every stored field through
 * the getters and setters, so a renamed accessor breaks the mapping. The materialInfo object has
 * no column, so it is lost on any save and reload; only materialInfoString is stored and read
 * back.
 */
package com.synolix.ox.bean;

import com.duowan.lico.MaterialInfo;
import com.synolix.ox.base.BaseBean;

public class AIContextBean implements BaseBean {

    /**
     * Null until the row is inserted. The DAO then sets it to the new row id, and hasKey uses null
     * to tell a new bean from a saved one.
     */
    public Long id;

    public Long videoId;

    public String localImageUrl;

    public String playCode;

    public String localImagePath;

    public String localImageObjectKey;

    public String landmarks;

    // Not stored in the AICONTEXT_BEAN table
    public MaterialInfo materialInfo;

    public String materialInfoString;

    /**
     * Defaults to -1 for a new bean. The CURRENT_STEP column is NOT NULL and the DAO always binds
     * this int, so a bean that never sets it stores -1, not NULL.
     */
    public int currentStep = -1;

    /**
     * Defaults to 0 and, like currentStep, is always bound into a NOT NULL column.
     */
    public int currentProcess = 0;

    public AIContextBean() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(String landmarks) {
        this.landmarks = landmarks;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getCurrentProcess() {
        return currentProcess;
    }

    public void setCurrentProcess(int currentProcess) {
        this.currentProcess = currentProcess;
    }

    public String getMaterialInfoString() {
        return materialInfoString;
    }

    public void setMaterialInfoString(String materialInfoString) {
        this.materialInfoString = materialInfoString;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public String getLocalImageObjectKey() {
        return localImageObjectKey;
    }

    public void setLocalImageObjectKey(String localImageObjectKey) {
        this.localImageObjectKey = localImageObjectKey;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
