/*
 * Declares the MonitorConstants singleton object, which has no body.
 */
package com.duowan.monitor

object MonitorConstants
