/*
 * Token provider for the OSS service holding a key constant, a cached token result that starts
 * null, and a dedicated lock object.
 */
package com.synolix.scaffold.util;

import com.synolix.ox.moduleservice.IOSSService;

public class OssTokenProvider implements IOSSService.IOssTokenProvider {

        private final String tokenKey = "OSS_TOKEN_KEY";
        private IOSSService.OssTokenResult tokenResult = null;
        private final Object lock = new Object();
    }
