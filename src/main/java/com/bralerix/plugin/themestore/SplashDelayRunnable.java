/*
 * Task posted with a delay by the controller's handler; when run, it reports the splash result to
 * the registered callback.
 */
package com.bralerix.plugin.themestore;

class SplashDelayRunnable implements Runnable {
    final SplashAdController controller;

    SplashDelayRunnable(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.notifyCallback();
    }
}
