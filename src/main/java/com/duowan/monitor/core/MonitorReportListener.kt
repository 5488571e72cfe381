/*
 * Declares MonitorReportListener, an interface with no members in its declaration.
 */
package com.duowan.monitor.core

interface MonitorReportListener
