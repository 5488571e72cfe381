// Stand-in for the HY face-detection SDK (not served): the detection parameter its caller sets.
package com.dallevex.HYHumanAction.utils;

public enum HYDetectParamType { HY_PARAM_FACELIMIT }
