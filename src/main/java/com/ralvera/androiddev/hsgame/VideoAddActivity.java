/*
 * Requests a rewarded video ad when the screen is created, shows it once loading finishes, and
 * closes the screen when the ad is closed, completes or fails to load. The listener is attached
 * after loadAd, and the immediate isLoaded check covers an ad that is already available. The ad
 * instance is released in onDestroy.
 */
package com.ralvera.androiddev.hsgame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ralvera.androiddev.hsgame.application.App;
import com.ralvera.androiddev.hsgame.application.AppSettings;

public class VideoAddActivity extends AppCompatActivity {

    App app;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_add);
        MobileAds.initialize(this, "YOUR_AD_UNIT_ID");

        app=(App)getApplication();
        app.setAppSettings(new AppSettings(VideoAddActivity.this));

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",
                new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(videoAdListener);

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();

        }

    }

    /**
     * As a field initializer, this listener exists before onCreate registers it. onRewarded is
     * empty, so no points or counts reach AppSettings from here.
     */
    RewardedVideoAdListener videoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Loading is asynchronous, so the ad is usually shown from here
            mRewardedVideoAd.show();
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            	finish();

        }

        @Override
        public void onRewarded(RewardItem reward) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Any load error ends the screen at once, with no retry.
            finish();
        }

        @Override
        public void onRewardedVideoCompleted() {
            	// Completion finishes the screen too, so it closes even before the ad's own close
            	// callback.
            	finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the ad's resources tied to this context before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
