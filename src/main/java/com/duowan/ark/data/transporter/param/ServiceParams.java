package com.duowan.ark.data.transporter.param;

/**
 * Parameters of a call addressed to a service (see UniPacketFunction).
 */
public interface ServiceParams {
}
