// Stand-in for the dynamic-config SDK's listener (outside code, not served).
package com.dallevex.mtp.dynamicconfig.api;

import java.util.Map;

public interface IDataConfigListener {
    void onParamsConfigResult(Map<String, String> params, String extra);

    void onExperimentResult(Map<String, String> experiments, String extra);

    void onDynamicConfigRequestError(String errorCode, String errorMessage);
}
