package com.dou361.update;

public final class R {
   public static final class string {
      public static final int jjdxm_update_action_cancel = 2131165241;
      public static final int jjdxm_update_action_continue = 2131165242;
      public static final int jjdxm_update_action_pause = 2131165243;
      public static final int jjdxm_update_dialog_installapk = 2131165244;
      public static final int jjdxm_update_gprscondition = 2131165245;
      public static final int jjdxm_update_ignore = 2131165246;
      public static final int jjdxm_update_installnow = 2131165247;
      public static final int jjdxm_update_newversion = 2131165248;
      public static final int jjdxm_update_notnow = 2131165249;
      public static final int jjdxm_update_targetsize = 2131165250;
      public static final int jjdxm_update_updatecontent = 2131165251;
      public static final int jjdxm_update_updatenow = 2131165252;
      public static final int jjdxm_update_updatetitle = 2131165253;
   }

   public static final class layout {
      public static final int jjdxm_download_dialog = 2130968649;
      public static final int jjdxm_download_notification = 2130968650;
      public static final int jjdxm_update_dialog = 2130968651;
   }

   public static final class id {
      public static final int jjdxm_update_content = 2131493058;
      public static final int jjdxm_update_id_cancel = 2131493060;
      public static final int jjdxm_update_id_check = 2131493059;
      public static final int jjdxm_update_id_ok = 2131493061;
      public static final int jjdxm_update_iv_icon = 2131493106;
      public static final int jjdxm_update_notification = 2131493107;
      public static final int jjdxm_update_notification_controller = 2131493109;
      public static final int jjdxm_update_progress_bar = 2131493023;
      public static final int jjdxm_update_progress_text = 2131493024;
      public static final int jjdxm_update_rich_notification_cancel = 2131493111;
      public static final int jjdxm_update_rich_notification_continue = 2131493110;
      public static final int jjdxm_update_title = 2131493108;
      public static final int jjdxm_update_wifi_indicator = 2131493112;
   }

   public static final class drawable {
      public static final int jjdxm_common_gradient_green = 2130837603;
      public static final int jjdxm_common_gradient_orange = 2130837604;
      public static final int jjdxm_common_gradient_red = 2130837605;
      public static final int jjdxm_update_btn_check_off_focused_holo_light = 2130837606;
      public static final int jjdxm_update_btn_check_off_holo_light = 2130837607;
      public static final int jjdxm_update_btn_check_off_pressed_holo_light = 2130837608;
      public static final int jjdxm_update_btn_check_on_focused_holo_light = 2130837609;
      public static final int jjdxm_update_btn_check_on_holo_light = 2130837610;
      public static final int jjdxm_update_btn_check_on_pressed_holo_light = 2130837611;
      public static final int jjdxm_update_button_cancel_bg_selector = 2130837612;
      public static final int jjdxm_update_button_check_selector = 2130837613;
      public static final int jjdxm_update_button_close_bg_selector = 2130837614;
      public static final int jjdxm_update_button_ok_bg_selector = 2130837615;
      public static final int jjdxm_update_close_bg_normal = 2130837616;
      public static final int jjdxm_update_close_bg_tap = 2130837617;
      public static final int jjdxm_update_dialog_bg = 2130837618;
      public static final int jjdxm_update_title_bg = 2130837619;
      public static final int jjdxm_update_wifi_disable = 2130837620;
   }
}
