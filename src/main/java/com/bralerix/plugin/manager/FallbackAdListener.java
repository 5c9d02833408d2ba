package com.bralerix.plugin.manager;

import lib.plugin.core.ad.AdLoadListener;

/**
 * Listens to the default exit placement that GuideAdListener loads after the primary one failed.
 * The ad is only preloaded, so no result needs an answer; a second failure ends the chain.
 */
class FallbackAdListener extends AdLoadListener {
    final GuideAdListener owner;

    FallbackAdListener(GuideAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void load() {
    }

    @Override
    public void onResult(boolean result) {
    }
}
