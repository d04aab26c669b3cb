package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MBridgeVideoViewClickTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MBridgeVideoView videoView = new MBridgeVideoView(context);

    @Test
    public void textViewClickWithoutTemplateModeIsAVideoPlayClick() {
        // The handler is built by hand so that the clicked view is a TextView rather than the
        // video view.
        new MBridgeVideoView$12$1(new MBridgeVideoView$12(videoView)).onClick(new TextView(context));
        assertEquals(1, videoView.rewardView.triggerClickSource);
        assertEquals("access$16700 video_play_click", videoView.lastAccess);
    }

    @Test
    public void videoViewClickWithTemplate902TakesTheTemplatePath() {
        videoView.rewardView.rewardTemplateMode = new MBridgeVideoView.RewardTemplateMode();
        videoView.rewardView.rewardTemplateMode.templateType = 902;
        // The click goes through the listener that the view registered in its constructor. With
        // template type 902 set beforehand, it takes the template path.
        videoView.performClick();
        assertEquals(2, videoView.rewardView.triggerClickSource);
        assertEquals("access$16600", videoView.lastAccess);
    }
}
