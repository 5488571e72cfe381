// Stand-in for the component kit's registration (outside code, not served): interface name -> implementation name.
package com.dallevex.oak.componentkit.service;

import java.util.Map;

public abstract class AbsServiceRegister {
    public abstract Map<String, String> getServiceMap();

    public abstract Map<String, String> getExtraServiceMap();
}
