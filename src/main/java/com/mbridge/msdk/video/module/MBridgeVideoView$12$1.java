/*
 * Handles a click by recording on the reward view whether a text view (1) or any other view (2)
 * was clicked, then calling one video view helper for template type 902, and otherwise another
 * helper with the "video_play_click" label.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.BaseClickListener;

final class MBridgeVideoView$12$1 extends BaseClickListener {
   final MBridgeVideoView$12 holder;

   MBridgeVideoView$12$1(MBridgeVideoView$12 outer) {
      this.holder = outer;
   }

   @Override
   protected final void onViewClick(View view) {
      // Text views and other views report different click sources
      if(view instanceof TextView) {
         this.holder.videoView.rewardView.setTriggerClickSource(1);
      } else {
         this.holder.videoView.rewardView.setTriggerClickSource(2);
      }

      // A null template mode skips the type check and takes the labelled branch.
      if(this.holder.videoView.rewardView.getRewardTemplateMode() != null && this.holder.videoView.rewardView.getRewardTemplateMode().getTemplateType() == 902) {
         MBridgeVideoView.access$16600(this.holder.videoView);
      } else {
         MBridgeVideoView.access$16700(this.holder.videoView, "video_play_click");
      }

   }
}
