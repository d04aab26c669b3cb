// Stand-in for the Mintegral SDK's video view: it registers the project's click handler, as the SDK
// does; its reward view and accessors keep what they were asked.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

public class MBridgeVideoView extends FrameLayout {

    static class RewardTemplateMode {
        int templateType;

        int getTemplateType() {
            return templateType;
        }
    }

    static class RewardView {
        int triggerClickSource;
        RewardTemplateMode rewardTemplateMode;

        void setTriggerClickSource(int triggerClickSource) {
            this.triggerClickSource = triggerClickSource;
        }

        RewardTemplateMode getRewardTemplateMode() {
            return rewardTemplateMode;
        }
    }

    final RewardView rewardView = new RewardView();
    String lastAccess;

    public MBridgeVideoView(Context context) {
        super(context);
        setOnClickListener(new MBridgeVideoView$12$1(new MBridgeVideoView$12(this)));
    }

    static void access$16600(MBridgeVideoView view) {
        view.lastAccess = "access$16600";
    }

    static void access$16700(MBridgeVideoView view, String event) {
        view.lastAccess = "access$16700 " + event;
    }
}
