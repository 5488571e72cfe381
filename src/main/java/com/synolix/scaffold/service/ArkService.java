package com.synolix.scaffold.service;

import android.content.Context;

import com.synolix.ox.moduleservice.IArkService;

/** The "/ark/service" provider; its interface asks for nothing beyond init. */
public class ArkService implements IArkService {

    @Override
    public void init(Context context) {
    }
}
