package com.synolix.scaffold.ads;

/**
 * Holds a subscribed flag that starts false. The private constructor means no other class can
 * create an instance.
 */
public class SubscriptionManager {

    private boolean subscribed = false;

    private SubscriptionManager() {

    }
}
