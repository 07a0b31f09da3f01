/*
 * Polls the MyService media player and shows the service toast every 500 ms until playback is
 * running. Then it clears currentUrl and cancels its own pending posts, using the handler and
 * runnable that the service shares.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

class PlaybackProgressRunnable implements Runnable {
    final MyService service;
    PlaybackProgressRunnable(MyService service) {
    this.service = service;
    }

    // Shows the toast every 500 ms until playback has started, then stops.
    @Override
    public void run() {
        // With no media player, nothing is shown and nothing is rescheduled, so the polling loop
        // ends.
        if (service.mediaPlayer != null) {
                if (service.mediaPlayer.isPlaying()) {
                    service.currentUrl = "";
                    service.handler.removeCallbacks(service.progressRunnable);
                } else {
                    service.toast.show();
                    service.handler.postDelayed(service.progressRunnable, 500);
        }
        }
    }
}
