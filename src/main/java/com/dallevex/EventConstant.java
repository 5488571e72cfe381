package com.dallevex;

/** Ids of the OXEvents carried on the bus (com.synolix.ox.event.BusFactory). */
public class EventConstant {
    public static final int EVENT_IGNORED = 0;
    /** data: the new network type (Kits.Network). */
    public static final int NETWORK_CHANGED = 1;
    /** data: the activity that the FragmentDialog covers. */
    public static final int FRAGMENT_DIALOG_SHOWN = 2;
    public static final int FRAGMENT_DIALOG_DISMISSED = 3;
    public static final int LOGIN_SUCCESS = 10;
    public static final int LOGIN_ABORTED = 11;
    public static final int FAST_LOGIN_FAILED = 12;
    public static final int QUICK_LOGIN_FAILED = 13;
    public static final int LOGOUT = 14;
    public static final int UNAUTHORIZED = 20;
    public static final int TOKEN_EXPIRED = 21;
    public static final int TOKEN_INVALID = 22;
    public static final int TOKEN_REFRESHED = 23;
    public static final int KICKED_OUT = 24;
    /** Global mute on (N) and off (O) for players that follow it. */
    public static final int N = 30;
    public static final int O = 31;
}
