// Stand-in for the component kit's service base class (outside code, not served): ServiceCenter creates subclasses
// through this public no-argument constructor.
package com.dallevex.oak.componentkit.service;

public abstract class AbsXService {
}
